/*
 * Holds final references to the profile card's eight views. A subclass finds them in the inflated
 * layout and passes them up once. Callers reach the views only through these public fields.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the profile card shown by CopyActivity. Fields are fixed at construction.
 */
public abstract class ActivityCopyBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final TextView error;
    public final TextView follower;
    public final ProgressBar load;
    public final TextView nickname;
    /**
     * The layout root. The subclass passes slot 0 here, so this type must match the layout's root
     * element.
     */
    public final ConstraintLayout rootLayout;
    /**
     * container and profileView are the RelativeLayouts found by R.id.showImg and R.id.viewAvar.
     */
    public final RelativeLayout container;
    public final RelativeLayout profileView;

    protected ActivityCopyBinding(Object _bindingComponent, View _root
        , ImageView avatar
        , TextView error
        , TextView follower
        , ProgressBar load
        , TextView nickname
        , ConstraintLayout rootLayout
        , RelativeLayout container
        , RelativeLayout profileView
        ) {
        // The 0 is the count of observed local fields, and this layout has none.
        super(_bindingComponent, _root, 0);
        this.avatar  = avatar;
        this.error  = error;
        this.follower  = follower;
        this.load  = load;
        this.nickname  = nickname;
        this.rootLayout  = rootLayout;
        this.container  = container;
        this.profileView  = profileView;
    }

}
