/*
 * Builds an ActivityDonateBinding from an inflated donate layout. mapBindings fills a seven-slot
 * array from the root and the six ids below. The private constructor then casts the slots into the
 * parent's field order, clears the root's marker tag, stores this binding on the root and marks
 * itself dirty. With no variables in the layout, a bind pass only resets the flag.
 */
package com.torriren.profileinsta.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torriren.profileinsta.R;

/**
 * Resolves the donate layout's views by id. With no expressions, a bind pass only resets the dirty
 * flag.
 */
public final class ActivityDonateBindingImpl extends ActivityDonateBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 6. The root fills slot 0 and is not listed.
        sViewsWithIds.put(R.id.donate1, 1);
        sViewsWithIds.put(R.id.lbl1, 2);
        sViewsWithIds.put(R.id.donate2, 3);
        sViewsWithIds.put(R.id.lbl2, 4);
        sViewsWithIds.put(R.id.dntlbl, 5);
        sViewsWithIds.put(R.id.load, 6);
    }

    public ActivityDonateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at 0 plus six ids at 1..6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDonateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches ActivityDonateBinding's parameters. So donationLabel takes slot 5
        // (R.id.dntlbl) first, not slot 1.
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[6]
            , (ConstraintLayout) bindings[0]
            );
        // Clears the marker tag mapBindings used on the root, before setRootTag puts this binding
        // there.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
}
