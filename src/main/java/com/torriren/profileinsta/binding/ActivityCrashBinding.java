/*
 * Holds final references to six views of the report layout, passed up once by a subclass that
 * finds them. The layout root is not among these fields, and ActivityCrashBindingImpl keeps it in
 * a field of its own.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the report screen: an image, two message lines, and buttons for detail, report and
 * reset. Fields are fixed at construction.
 */
public abstract class ActivityCrashBinding extends ViewDataBinding {

    /**
     * detailButton comes first as a parameter, but it is filled from slot 6, the R.id.detail view.
     */
    public final Button detailButton;
    public final ImageView bugImageView;
    public final Button reportButton;
    public final Button resetButton;
    /**
     * messageView and messageSubView come from R.id.tvMessage and R.id.tvMessage2.
     */
    public final TextView messageView;
    public final TextView messageSubView;

    protected ActivityCrashBinding(Object _bindingComponent, View _root
        , Button detailButton
        , ImageView bugImageView
        , Button reportButton
        , Button resetButton
        , TextView messageView
        , TextView messageSubView
        ) {
        // The 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.detailButton  = detailButton;
        this.bugImageView  = bugImageView;
        this.reportButton  = reportButton;
        this.resetButton  = resetButton;
        this.messageView  = messageView;
        this.messageSubView  = messageSubView;
    }

}
