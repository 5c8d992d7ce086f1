/*
 * Binding for the photos screen. It holds the CoordinatorLayout root, a toolbar, a bottom sheet
 * view and two included layouts that are kept as their own bindings.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhotosBinding extends ViewDataBinding  {

    // views
    public final ToolbarMediaBinding toolbarMedia;
    /**
     * Typed as a plain View, so callers must cast it to use anything more specific.
     */
    public final View bottomSheets;
    public final ContentMainBinding contentMain;
    /**
     * Filled from the coordinatorLayout parameter. The field and parameter names differ.
     */
    public final CoordinatorLayout rootView;
    public final Toolbar toolbar;

    protected ActivityPhotosBinding(Object _bindingComponent, View root,  ToolbarMediaBinding toolbarMedia, View bottomSheets, ContentMainBinding contentMain, CoordinatorLayout coordinatorLayout, Toolbar toolbar) {
        // 2 local fields, one for each contained include (bits 0 and 1 of the dirty flags).
        super(_bindingComponent, root, 2);
        this.toolbarMedia = toolbarMedia;
        // Each include is registered right after its field is set, so its rebind requests reach
        // this binding.
        setContainedBinding(this.toolbarMedia);
        this.bottomSheets = bottomSheets;
        this.contentMain = contentMain;
        setContainedBinding(this.contentMain);
        this.rootView = coordinatorLayout;
        this.toolbar = toolbar;
    }

}
