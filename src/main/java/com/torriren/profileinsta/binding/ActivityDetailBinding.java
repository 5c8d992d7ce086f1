package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Base for an image viewer: a PhotoView with a loading bar, top and bottom bars, and an info
 * panel. It also has buttons to close, save, rotate, open a menu and step next or back. Fields are
 * fixed at construction.
 */
public abstract class ActivityDetailBinding extends ViewDataBinding {

    public final ImageButton closeButton;
    public final PhotoView photoView;
    public final ImageButton saveButton;
    public final ProgressBar loadingBar;
    public final ImageButton nextButton;
    public final RelativeLayout rel;
    public final ImageButton prevButton;
    public final RelativeLayout rootView;
    public final ImageButton rotateButton;
    public final ImageButton menuButton;
    public final LinearLayout show;
    public final RelativeLayout container;

    protected ActivityDetailBinding(Object _bindingComponent, View _root
        , ImageButton closeButton
        , PhotoView photoView
        , ImageButton saveButton
        , ProgressBar loadingBar
        , ImageButton nextButton
        , RelativeLayout bottomBar
        , ImageButton prevButton
        , RelativeLayout topBar
        , ImageButton rotateButton
        , ImageButton menuButton
        , LinearLayout infoPanel
        , RelativeLayout container
        ) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.closeButton  = closeButton;
        this.photoView  = photoView;
        this.saveButton  = saveButton;
        this.loadingBar  = loadingBar;
        this.nextButton  = nextButton;
        this.rel  = bottomBar;
        this.prevButton  = prevButton;
        this.rootView  = topBar;
        this.rotateButton  = rotateButton;
        this.menuButton  = menuButton;
        this.show  = infoPanel;
        this.container  = container;
    }

}
