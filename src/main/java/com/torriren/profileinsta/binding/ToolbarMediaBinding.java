/*
 * Holds typed references to a RelativeLayout root, one TextView and three ImageButtons, which a
 * subclass finds in an inflated view tree and passes in through the protected constructor. Callers
 * read the public fields directly and never look the views up again.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the help bar: a root layout, a title, and three buttons for help, clear and get link.
 * Fields are fixed at construction.
 */
public abstract class ToolbarMediaBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final ImageButton clearButton;
    public final ImageButton getLinkButton;
    public final ImageButton helpButton;
    public final TextView titleView;

    /**
     * The three buttons share one type, so a subclass must pass each view in its matching
     * position; the compiler cannot catch a swap.
     */
    protected ToolbarMediaBinding(Object _bindingComponent, View _root
        , RelativeLayout rootLayout
        , ImageButton clearButton
        , ImageButton getLinkButton
        , ImageButton helpButton
        , TextView titleView
        ) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.rootLayout  = rootLayout;
        this.clearButton  = clearButton;
        this.getLinkButton  = getLinkButton;
        this.helpButton  = helpButton;
        this.titleView  = titleView;
    }

}
