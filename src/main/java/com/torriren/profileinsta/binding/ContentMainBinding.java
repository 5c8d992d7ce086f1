/*
 * Abstract base for the list screen's binding. A subclass resolves the views and passes them in
 * parameter order, and they are stored in public final fields.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List screen views: two buttons, a progress bar and a RecyclerView. The 0 passed to super means
 * no observed fields.
 */
public abstract class ContentMainBinding extends ViewDataBinding {
    @NonNull
    public final Button introButton;
    @NonNull
    public final Button instaButton;
    @NonNull
    public final ProgressBar loading;
    @NonNull
    public final RecyclerView listItem;

    protected ContentMainBinding(Object _bindingComponent, View _root, Button introButton, Button instaButton, RecyclerView list, ProgressBar loading) {
        super(_bindingComponent, _root, 0);
        this.introButton = introButton;
        this.instaButton = instaButton;
        // The parameter is named list but fills listItem, and the constructor takes it before
        // loading even though the field is declared after it.
        this.listItem = list;
        this.loading = loading;
    }


}
