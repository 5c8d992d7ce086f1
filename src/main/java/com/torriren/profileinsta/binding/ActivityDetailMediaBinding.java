/*
 * Describes the media pager screen as thirteen public final view fields: a ViewPager, a count
 * label, navigation and action buttons, a loading bar and the layouts around them. A subclass
 * looks the views up in the inflated layout and passes them to the single constructor, and the
 * fields never change after that. Callers reach the views only through these fields.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds final references to the media pager layout's views. A subclass fills them once in its
 * constructor.
 */
public abstract class ActivityDetailMediaBinding extends ViewDataBinding  {

    // views
    public final ImageButton backButton;
    public final TextView countText;
    public final ImageButton instaButton;
    public final ProgressBar loadingBar;
    public final ImageButton nextButton;
    public final ImageButton openWebButton;
    public final ViewPager pager;
    public final ImageButton repostButton;
    /**
     * The layout root, passed from slot 0 rather than found by id.
     */
    public final RelativeLayout rootLayout;
    public final ImageButton saveButton;
    public final ImageButton shareButton;
    /**
     * Field names differ from ids: showLayout is R.id.show, showTitleLayout is R.id.showTitle,
     * countText is R.id.count and loadingBar is R.id.loading.
     */
    public final LinearLayout showLayout;
    public final RelativeLayout showTitleLayout;

    /**
     * Arguments are stored as given, with no null check.
     */
    protected ActivityDetailMediaBinding(Object _bindingComponent, View root,  ImageButton backButton, TextView countText, ImageButton instaButton, ProgressBar loadingBar, ImageButton nextButton, ImageButton openWebButton, ViewPager pager, ImageButton repostButton, RelativeLayout rootLayout, ImageButton saveButton, ImageButton shareButton, LinearLayout showLayout, RelativeLayout showTitleLayout) {
        // The 0 is the count of observed local fields. This layout has none, so nothing is watched
        // for changes.
        super(_bindingComponent, root, 0);
        // ActivityDetailMediaBindingImpl passes slots by position, so this parameter order is what
        // it must follow. Swapping two ImageButton parameters would still compile.
        this.backButton = backButton;
        this.countText = countText;
        this.instaButton = instaButton;
        this.loadingBar = loadingBar;
        this.nextButton = nextButton;
        this.openWebButton = openWebButton;
        this.pager = pager;
        this.repostButton = repostButton;
        this.rootLayout = rootLayout;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.showLayout = showLayout;
        this.showTitleLayout = showTitleLayout;
    }

}
