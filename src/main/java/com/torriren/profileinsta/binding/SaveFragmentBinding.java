/*
 * Keeps the saved pictures tab's views as public final fields that SaveFragmentBindingImpl fills
 * once. The subclass passes the layout root itself as rootLayout and the view with id accept as
 * permissionLayout; both are RelativeLayout. Callers read the fields directly, and no variables
 * are bound.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the saved pictures tab: the picture list, its empty text and progress bar, and the
 * storage permission prompt. Fields are fixed at construction.
 */
public abstract class SaveFragmentBinding extends ViewDataBinding {

    public final RelativeLayout permissionLayout;
    public final TextView emptyText;
    public final TextView grant;
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final RelativeLayout rootLayout;
    public final TextView textnote;

    /**
     * Three TextView parameters (emptyText, grant, textnote) share a type, as do the two
     * RelativeLayouts, so argument order alone decides which view each field gets.
     */
    protected SaveFragmentBinding(Object _bindingComponent, View _root
        , RelativeLayout permissionLayout
        , TextView emptyText
        , TextView grant
        , RecyclerView recyclerView
        , ProgressBar progressBar
        , RelativeLayout rootLayout
        , TextView textnote
        ) {
        super(_bindingComponent, _root, 0);
        this.permissionLayout  = permissionLayout;
        this.emptyText  = emptyText;
        this.grant  = grant;
        this.recyclerView  = recyclerView;
        this.progressBar  = progressBar;
        this.rootLayout  = rootLayout;
        this.textnote  = textnote;
    }

}
