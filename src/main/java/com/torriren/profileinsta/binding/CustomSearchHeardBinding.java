/*
 * Declares the four search bar views that CustomSearchHeardBindingImpl supplies: the back and
 * search buttons, the ClearableEditText key field and the RelativeLayout around them. The subclass
 * constructor passes them in, and callers then read them directly as public final fields.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.torriren.profileinsta.utils.ClearableEditText;

/**
 * Base for the search bar binding. Each view field is set once in the constructor and never
 * changes.
 */
public abstract class CustomSearchHeardBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final ClearableEditText keyEditText;
    public final ImageButton searchButton;
    public final RelativeLayout searchView;

    /**
     * backButton and searchButton share a type, so swapping them at the call site still compiles
     * but exchanges the fields.
     */
    protected CustomSearchHeardBinding(Object _bindingComponent, View _root
        , ImageButton backButton
        , ClearableEditText keyEditText
        , ImageButton searchButton
        , RelativeLayout searchView
        ) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.backButton  = backButton;
        this.keyEditText  = keyEditText;
        this.searchButton  = searchButton;
        this.searchView  = searchView;
    }

}
