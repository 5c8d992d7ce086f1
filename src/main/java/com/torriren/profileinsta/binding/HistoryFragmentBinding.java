/*
 * Keeps the history tab's views as public final fields that HistoryFragmentBindingImpl sets once.
 * The constructor stores recyclerView as list and progressBar as load, so two field names differ
 * from their parameter names. No variables or observables are bound.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for the history tab: its empty text, the delete-all button, the list and a progress bar.
 * rootLayout is the layout root itself, held in slot 0 by the subclass.
 */
public abstract class HistoryFragmentBinding extends ViewDataBinding {

    public final TextView emptyText;
    public final FloatingActionButton deleteAllButton;
    public final RecyclerView list;
    public final ProgressBar load;
    public final RelativeLayout rootLayout;

    protected HistoryFragmentBinding(Object _bindingComponent, View _root
        , TextView emptyText
        , FloatingActionButton deleteAllButton
        , RecyclerView recyclerView
        , ProgressBar progressBar
        , RelativeLayout rootLayout
        ) {
        // The trailing 0 tells the base class that no local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        // The subclass fills emptyText from the view with id error, slot 3, and deleteAllButton
        // from id fab, slot 2.
        this.emptyText  = emptyText;
        this.deleteAllButton  = deleteAllButton;
        this.list  = recyclerView;
        this.load  = progressBar;
        this.rootLayout  = rootLayout;
    }

}
