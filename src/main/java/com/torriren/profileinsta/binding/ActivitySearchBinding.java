/*
 * Abstract base for the search screen's binding: a subclass resolves each view and the search bar
 * include, then passes them to the constructor, which stores them in public final fields. The
 * constructor also registers the include as a contained binding, so it is tied to this binding.
 * Callers then read the views straight from these fields.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds final references to the search screen's views, plus the contained search bar binding.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding  {

    // views
    public final ImageView avatarView;
    /**
     * This is the binding of the included search bar layout, not a view, and that layout's own
     * views are reached through it.
     */
    public final CustomSearchHeardBinding searchHeaderBinding;
    public final TextView errorText;
    public final TextView followerText;
    public final RecyclerView listView;
    public final ProgressBar load1Bar;
    public final ProgressBar loadAvatarBar;
    public final ProgressBar loadingBar;
    public final RelativeLayout loadingAvatarLayout;
    public final TextView nicknameText;
    public final RelativeLayout rootLayout;
    public final RelativeLayout showImageLayout;
    public final RelativeLayout viewAvatarLayout;

    /**
     * Arguments are stored by position with no checks. A subclass that passes views in another
     * order puts them in the wrong fields, and no argument is checked for null.
     */
    protected ActivitySearchBinding(Object _bindingComponent, View root,  ImageView avatarView, CustomSearchHeardBinding searchHeaderBinding, TextView errorText, TextView followerText, RecyclerView listView, ProgressBar load1Bar, ProgressBar loadAvatarBar, ProgressBar loadingBar, RelativeLayout loadingAvatarLayout, TextView nicknameText, RelativeLayout rootLayout, RelativeLayout showImageLayout, RelativeLayout viewAvatarLayout) {
        // 1 local field, for the search bar include, which owns bit 0 of the dirty flags.
        super(_bindingComponent, root, 1);
        this.avatarView = avatarView;
        this.searchHeaderBinding = searchHeaderBinding;
        // Registered right after the assignment. Without it, rebinds requested by the search bar
        // would not reach this binding.
        setContainedBinding(this.searchHeaderBinding);
        this.errorText = errorText;
        this.followerText = followerText;
        this.listView = listView;
        this.load1Bar = load1Bar;
        this.loadAvatarBar = loadAvatarBar;
        this.loadingBar = loadingBar;
        this.loadingAvatarLayout = loadingAvatarLayout;
        this.nicknameText = nicknameText;
        this.rootLayout = rootLayout;
        this.showImageLayout = showImageLayout;
        this.viewAvatarLayout = viewAvatarLayout;
    }

}
