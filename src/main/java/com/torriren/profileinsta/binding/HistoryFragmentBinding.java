package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for a list screen with a title, an add button, a RecyclerView and a progress bar.
 * rootLayout is the layout root itself, held in slot 0 by the subclass.
 */
public abstract class HistoryFragmentBinding extends ViewDataBinding {

    public final TextView titleView;
    public final FloatingActionButton addButton;
    public final RecyclerView list;
    public final ProgressBar load;
    public final RelativeLayout rootLayout;

    protected HistoryFragmentBinding(Object _bindingComponent, View _root
        , TextView titleView
        , FloatingActionButton addButton
        , RecyclerView recyclerView
        , ProgressBar progressBar
        , RelativeLayout rootLayout
        ) {
        super(_bindingComponent, _root, 0);
        this.titleView  = titleView;
        this.addButton  = addButton;
        this.list  = recyclerView;
        this.load  = progressBar;
        this.rootLayout  = rootLayout;
    }

}
