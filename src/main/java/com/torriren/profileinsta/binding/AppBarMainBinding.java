/*
 * Gives typed access to the views of the main app bar layout: a toolbar with an included toolbar
 * binding, a content frame, a loading bar, bottom navigation and an update panel with its buttons.
 * A concrete subclass finds each view and passes it to the protected constructor, which stores
 * them once.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torriren.library.CustomLoadingBar;

public abstract class AppBarMainBinding extends ViewDataBinding  {

    // views
    public final CusstomBarBinding toolbarMain;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout contentFrame;
    public final CustomLoadingBar loadingBar;
    public final BottomNavigationView bottomNavigation;
    public final Button noButton;
    public final TextView note;
    public final Toolbar toolbar;
    public final RelativeLayout update;
    public final Button updateButton;

    /**
     * Stores each reference exactly as passed; all the fields are final, so a binding keeps the
     * same views for its whole life.
     */
    protected AppBarMainBinding(Object _bindingComponent, View root,  CusstomBarBinding toolbarMain, CoordinatorLayout coordinatorLayout, FrameLayout contentFrame, CustomLoadingBar loadingBar, BottomNavigationView bottomNavigation, Button noButton, TextView note, Toolbar toolbar, RelativeLayout update, Button updateButton) {
        super(_bindingComponent, root, 1);
        this.toolbarMain = toolbarMain;
        // Ties the included toolbar binding to this parent binding, so its pending bindings run
        // along with this one's; it must come after the field is assigned.
        setContainedBinding(this.toolbarMain);
        this.coordinatorLayout = coordinatorLayout;
        this.contentFrame = contentFrame;
        this.loadingBar = loadingBar;
        this.bottomNavigation = bottomNavigation;
        this.noButton = noButton;
        this.note = note;
        this.toolbar = toolbar;
        this.update = update;
        this.updateButton = updateButton;
    }

}
