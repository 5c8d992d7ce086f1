/*
 * Abstract base for the included cusstom_bar layout's binding. A subclass resolves the views and
 * passes them in parameter order, and the constructor stores each in a public final field. A
 * parent binding holds it as its included bar and calls its invalidateAll and hasPendingBindings,
 * and executeBindingsOn runs its bind.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torriren.profileinsta.utils.ClearableEditText;

/**
 * Base for the toolbar bar: the title row (avatar, title, search and Instagram buttons) and the
 * search row (close button and input). Fields are fixed at construction.
 */
public abstract class CusstomBarBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final ImageButton closeSearchButton;
    public final RelativeLayout bs;
    public final ImageButton instaButton;
    /**
     * A ClearableEditText from the app's utils package, and this binding only holds the reference.
     */
    public final ClearableEditText searchInput;
    public final ImageButton search;
    public final RelativeLayout searchView;
    public final TextView title;

    protected CusstomBarBinding(Object _bindingComponent, View _root
        , ImageView avatar
        , ImageButton closeSearchButton
        , RelativeLayout bs
        , ImageButton instaButton
        , ClearableEditText searchInput
        , ImageButton search
        , RelativeLayout searchView
        , TextView title
        ) {
        // 0 observed local fields, so no field change in this binding schedules a rebind.
        super(_bindingComponent, _root, 0);
        this.avatar  = avatar;
        this.closeSearchButton  = closeSearchButton;
        this.bs  = bs;
        this.instaButton  = instaButton;
        this.searchInput  = searchInput;
        this.search  = search;
        this.searchView  = searchView;
        this.title  = title;
    }

}
