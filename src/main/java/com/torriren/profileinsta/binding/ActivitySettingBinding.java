/*
 * Abstract base for the settings screen's binding. Its subclass resolves the views from the
 * inflated layout and passes them in constructor order, and they are stored in public final fields
 * for callers to use directly.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

/**
 * Holds final references to the settings screen's switches, rows and spinner.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding  {

    // views
    public final Switch check;
    public final RelativeLayout donateLayout;
    public final RelativeLayout rowLayout;
    public final RelativeLayout row3Layout;
    public final RelativeLayout rowMedia;
    public final RelativeLayout rowThemLayout;
    /**
     * Unlike the other fields, this is neither a switch nor a row, and this binding sets nothing
     * on it.
     */
    public final Spinner spinner;
    public final Switch turn;
    public final Switch turnMedia;

    /**
     * The fields are final and set only here, so the set of views is fixed for the binding's
     * lifetime.
     */
    protected ActivitySettingBinding(Object _bindingComponent, View root,  Switch checkSwitch, RelativeLayout donateLayout, RelativeLayout rowLayout, RelativeLayout row3Layout, RelativeLayout rowMediaLayout, RelativeLayout rowThemLayout, Spinner spinner, Switch turnSwitch, Switch turnMediaSwitch) {
        // 0 observed local fields: no variables or includes are watched.
        super(_bindingComponent, root, 0);
        // Some parameter names differ from the field names: checkSwitch goes to check,
        // rowMediaLayout to rowMedia, and turnSwitch and turnMediaSwitch to turn and turnMedia.
        this.check = checkSwitch;
        this.donateLayout = donateLayout;
        this.rowLayout = rowLayout;
        this.row3Layout = row3Layout;
        this.rowMedia = rowMediaLayout;
        this.rowThemLayout = rowThemLayout;
        this.spinner = spinner;
        this.turn = turnSwitch;
        this.turnMedia = turnMediaSwitch;
    }

}
