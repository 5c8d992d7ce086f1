/*
 * Binding for the drawer screen. It holds the root DrawerLayout, its NavigationView and the
 * included app bar as a nested AppBarMainBinding. The include is a binding object rather than a
 * view.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding  {

    // views
    public final AppBarMainBinding appBarMain;
    /**
     * The root, filled from slot 0, while navigationView is the view found by R.id.nav_view.
     */
    public final DrawerLayout drawerLayout;
    public final NavigationView navigationView;

    protected ActivityMainBinding(Object _bindingComponent, View root,  AppBarMainBinding appBarMain, DrawerLayout drawerLayout, NavigationView navigationView) {
        // 1 local field, for the included app bar binding, which owns bit 0 of the dirty flags.
        super(_bindingComponent, root, 1);
        this.appBarMain = appBarMain;
        // Must come after the assignment. It makes the include route its rebind requests to this
        // binding.
        setContainedBinding(this.appBarMain);
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }

}
