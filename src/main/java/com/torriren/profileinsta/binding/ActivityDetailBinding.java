/*
 * Holds final references to twelve views of the picture viewer. A subclass looks them up in the
 * inflated layout and passes them to the single constructor. The fields are public and final, so
 * callers read the views directly, and no view can be replaced after construction.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Base for the picture viewer: a PhotoView with a loading bar, the top bar, and the bottom panel.
 * It also has buttons to close, open the user, share, repost, save and open the link. Fields are
 * fixed at construction.
 */
public abstract class ActivityDetailBinding extends ViewDataBinding {

    /**
     * Several fields differ from their ids: closeButton is R.id.back, photoView is R.id.img,
     * instaButton is R.id.insta, and container is R.id.show2.
     */
    public final ImageButton closeButton;
    public final PhotoView photoView;
    public final ImageButton instaButton;
    public final ProgressBar loadingBar;
    public final ImageButton openWebButton;
    public final RelativeLayout rel;
    public final ImageButton repostButton;
    /**
     * rootView is the layout root taken from slot 0, not a view found by id.
     */
    public final RelativeLayout rootView;
    public final ImageButton saveButton;
    public final ImageButton shareButton;
    public final LinearLayout show;
    public final RelativeLayout container;

    protected ActivityDetailBinding(Object _bindingComponent, View _root
        , ImageButton closeButton
        , PhotoView photoView
        , ImageButton instaButton
        , ProgressBar loadingBar
        , ImageButton openWebButton
        , RelativeLayout rel
        , ImageButton repostButton
        , RelativeLayout rootView
        , ImageButton saveButton
        , ImageButton shareButton
        , LinearLayout show
        , RelativeLayout container
        ) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        // The fields are stored in parameter order. The subclass passes its arguments by position,
        // and several neighbouring parameters are ImageButtons, so a swap still compiles.
        this.closeButton  = closeButton;
        this.photoView  = photoView;
        this.instaButton  = instaButton;
        this.loadingBar  = loadingBar;
        this.openWebButton  = openWebButton;
        this.rel  = rel;
        this.repostButton  = repostButton;
        this.rootView  = rootView;
        this.saveButton  = saveButton;
        this.shareButton  = shareButton;
        this.show  = show;
        this.container  = container;
    }

}
