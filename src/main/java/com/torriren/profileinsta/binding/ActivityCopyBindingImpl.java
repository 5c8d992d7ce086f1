/*
 * Turns an inflated profile layout into an ActivityCopyBinding. mapBindings walks the view tree
 * and puts each view with a listed id into its slot of an eight-element array. The private
 * constructor casts those slots into the parent's fields, clears the root's marker tag, stores
 * this binding on the root and marks itself dirty. A bind pass then only clears the flag, because
 * the layout has no variables or expressions.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Finds the profile layout's views once for ActivityCopyBinding. It binds no values.
 */
public final class ActivityCopyBindingImpl extends ActivityCopyBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 come from ids. Slot 0 is the root ConstraintLayout and has no entry.
        sViewsWithIds.put(com.torriren.profileinsta.R.id.showImg, 1);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.viewAvar, 2);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.load, 3);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.avatar, 4);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.error, 5);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.nickname, 6);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.follower, 7);
    }

    public ActivityCopyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots cover indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCopyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to ConstraintLayout, unlike the RelativeLayout roots of the other
        // layouts. Changing the root type in the layout means changing this cast.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // Clears the marker tag mapBindings used to find the root, before setRootTag stores this
        // binding there.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets one dirty bit and requests a rebind; the rebind only clears it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock covers only the write. requestRebind runs outside it.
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
