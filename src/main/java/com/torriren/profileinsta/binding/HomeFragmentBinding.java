/*
 * Declares the home tab's views as public final fields that HomeFragmentBindingImpl fills once.
 * The constructor takes thirteen views but keeps ten. listSuggest, viewSuggest and viewTitle are
 * parameters with no matching field, so nothing can reach them through this binding. Callers read
 * the fields directly, and no variables are bound.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the home tab: the search card, the recent list, the history and login shortcuts and
 * the status banner. Views no screen reads are passed in but not kept.
 */
public abstract class HomeFragmentBinding extends ViewDataBinding {

    public final TextView searchText;
    public final TextView errorText;
    public final ImageButton searchIcon;
    public final RecyclerView list;
    public final ProgressBar progressBar;
    public final TextView loginButton;
    public final TextView messageText;
    public final CardView searchContainer;
    public final TextView historyButton;
    public final RelativeLayout messageLayout;

    /**
     * The order must match the subclass's super call. Five parameters are TextView and three are
     * RelativeLayout, so a swap among them still compiles but exchanges fields.
     */
    protected HomeFragmentBinding(Object _bindingComponent, View _root
        , TextView searchText
        , TextView errorText
        , ImageButton searchIcon
        , RecyclerView list
        , RecyclerView listSuggest
        , ProgressBar progressBar
        , TextView loginButton
        , TextView messageText
        , CardView searchContainer
        , TextView historyButton
        , RelativeLayout messageLayout
        , RelativeLayout viewSuggest
        , RelativeLayout viewTitle
        ) {
        // The 0 means no local observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.searchText  = searchText;
        this.errorText  = errorText;
        this.searchIcon  = searchIcon;
        this.list  = list;
        this.progressBar  = progressBar;
        this.loginButton  = loginButton;
        this.messageText  = messageText;
        this.searchContainer  = searchContainer;
        this.historyButton  = historyButton;
        this.messageLayout  = messageLayout;
    }

}
