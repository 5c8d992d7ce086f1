/*
 * Stores the media views handed in by FragmentMainBindingImpl as public final fields that screens
 * read directly. The constructor gives each parameter a shorter field name: imageView becomes
 * image, imagePlayButton imgplay, playFrame play, playerView simpleExoPlayerView and videoFrame
 * video.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Base for the media layout: a PhotoView for images and an ExoPlayer PlayerView for video, with a
 * play button and frames around them. Fields are fixed at construction.
 */
public abstract class FragmentMainBinding extends ViewDataBinding {

    public final PhotoView image;
    public final ImageButton imgplay;
    public final FrameLayout play;
    public final PlayerView simpleExoPlayerView;
    public final FrameLayout video;

    /**
     * playFrame and videoFrame are both FrameLayout, so swapping them at the call still compiles.
     * The subclass passes slot 4 as the first and slot 2 as the second.
     */
    protected FragmentMainBinding(Object _bindingComponent, View _root
        , PhotoView imageView
        , ImageButton imagePlayButton
        , FrameLayout playFrame
        , PlayerView playerView
        , FrameLayout videoFrame
        ) {
        super(_bindingComponent, _root, 0);
        this.image  = imageView;
        this.imgplay  = imagePlayButton;
        this.play  = playFrame;
        this.simpleExoPlayerView  = playerView;
        this.video  = videoFrame;
    }

}
