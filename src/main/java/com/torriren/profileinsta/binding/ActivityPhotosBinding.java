package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhotosBinding extends ViewDataBinding  {

    // views
    public final ToolbarMediaBinding contentMain;
    public final View bottomSheets;
    public final ContentMainBinding main;
    public final CoordinatorLayout rootView;
    public final Toolbar toolbar;

    protected ActivityPhotosBinding(Object _bindingComponent, View root,  ToolbarMediaBinding contentMain, View bottomSheets, ContentMainBinding toolbarMedia, CoordinatorLayout coordinatorLayout, Toolbar toolbar) {
        // 2 local fields, one for each contained include (bits 0 and 1 of the dirty flags).
        super(_bindingComponent, root, 2);
        this.contentMain = contentMain;
        // Each include is registered right after its field is set, so its rebind requests reach
        // this binding.
        setContainedBinding(this.contentMain);
        this.bottomSheets = bottomSheets;
        this.main = toolbarMedia;
        setContainedBinding(this.main);
        this.rootView = coordinatorLayout;
        this.toolbar = toolbar;
    }

}
