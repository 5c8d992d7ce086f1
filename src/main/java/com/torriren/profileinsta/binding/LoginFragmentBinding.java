/*
 * Stores the two login buttons that LoginFragmentBindingImpl hands in as public final fields for
 * callers to read. Both parameters are AppCompatButton, so their order at the call site decides
 * which field gets which button.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the login layout, with one button per sign-in choice. Both fields are fixed at
 * construction.
 */
public abstract class LoginFragmentBinding extends ViewDataBinding {

    public final AppCompatButton facebookButton;
    public final AppCompatButton instaButton;

    protected LoginFragmentBinding(Object _bindingComponent, View _root
        , AppCompatButton facebookButton
        , AppCompatButton instaButton
        ) {
        super(_bindingComponent, _root, 0);
        this.facebookButton  = facebookButton;
        this.instaButton  = instaButton;
    }

}
