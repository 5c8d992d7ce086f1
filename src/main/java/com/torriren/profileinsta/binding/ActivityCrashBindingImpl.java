/*
 * Builds an ActivityCrashBinding from an inflated report layout. mapBindings fills a seven-slot
 * array from the root and the ids below, and the private constructor casts the slots into the
 * parent's fields and into its own root field. The binding then stores itself on the root and
 * marks itself dirty. Each bind pass only clears the flag, since the layout has no variables.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Finds the report layout's views once. It binds no values.
 */
public final class ActivityCrashBindingImpl extends ActivityCrashBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 come from ids. Slot 0 is the root RelativeLayout.
        sViewsWithIds.put(com.torriren.profileinsta.R.id.ivBug, 1);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.tvMessage, 2);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.tvMessage2, 3);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.reset, 4);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.report, 5);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.detail, 6);
    }
    /**
     * The root is kept here because the parent declares no field for it. It is used only to clear
     * its tag.
     */
    private final android.widget.RelativeLayout mboundView0;

    public ActivityCrashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, one above the highest mapped slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCrashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons are passed in reverse slot order: detail (6), report (5), reset (4). All
        // three are Buttons, so a wrong index compiles and binds the wrong button.
        super(bindingComponent, root
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root. A root of a type other than RelativeLayout fails this cast with
        // ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the marker tag mapBindings relied on, before setRootTag stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // hasPendingBindings stays true until executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps this write from interleaving with the reads in hasPendingBindings and the
        // clear in executeBindings.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
