/*
 * Keeps the drawer header's views as public final fields that NavHeaderMainBindingImpl fills once
 * through the constructor and callers then read directly.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the drawer header: the signed-in user's avatar, name and logout button, or the guest
 * view. The guest view's login text is passed in but not kept.
 */
public abstract class NavHeaderMainBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final LinearLayout guest;
    public final RelativeLayout infor;
    public final ImageButton logoutButton;
    public final TextView name;

    /**
     * The subclass passes the view with id logout as logoutButton and the layout with id infor as
     * infor. The parameter order must match that call.
     */
    protected NavHeaderMainBinding(Object _bindingComponent, View _root
        , ImageView avatar
        , LinearLayout guest
        , RelativeLayout infor
        , TextView login
        , ImageButton logoutButton
        , TextView name
        ) {
        super(_bindingComponent, _root, 0);
        this.avatar  = avatar;
        this.guest  = guest;
        this.infor  = infor;
        this.logoutButton  = logoutButton;
        this.name  = name;
    }

}
