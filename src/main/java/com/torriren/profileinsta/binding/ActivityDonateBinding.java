/*
 * Holds final references to seven views of the donate layout, which a subclass looks up and passes
 * to the constructor once. Callers reach the views through these public fields, and nothing in the
 * class reads or changes them.
 */
package com.torriren.profileinsta.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds final references to the donate layout's views, each assigned once in the constructor.
 */
public abstract class ActivityDonateBinding extends ViewDataBinding  {

    // views
    public final TextView donationLabel;
    /**
     * donate1Layout and donate2Layout come from R.id.donate1 and R.id.donate2, and label1 and
     * label2 from R.id.lbl1 and R.id.lbl2.
     */
    public final LinearLayout donate1Layout;
    public final LinearLayout donate2Layout;
    public final TextView label1;
    public final TextView label2;
    public final ProgressBar loadingBar;
    /**
     * The ConstraintLayout root, filled from slot 0 rather than found by id.
     */
    public final ConstraintLayout rootLayout;

    protected ActivityDonateBinding(Object _bindingComponent, View root,  TextView donationLabel, LinearLayout donate1Layout, LinearLayout donate2Layout, TextView label1, TextView label2, ProgressBar loadingBar, ConstraintLayout rootLayout) {
        // 0 observed local fields: the layout has no variables or includes to watch.
        super(_bindingComponent, root, 0);
        this.donationLabel = donationLabel;
        this.donate1Layout = donate1Layout;
        this.donate2Layout = donate2Layout;
        this.label1 = label1;
        this.label2 = label2;
        this.loadingBar = loadingBar;
        this.rootLayout = rootLayout;
    }

}
