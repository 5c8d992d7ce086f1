/*
 * Turns the bar layout's view tree into typed view references for CusstomBarBinding. The public
 * constructor has mapBindings walk the tree into a nine-slot array using the static id map. The
 * private constructor then casts each slot and hands the views to the base class. The dirty flag
 * starts at all ones, invalidateAll sets it to 0x1 at the end of construction, and executeBindings
 * clears it without setting anything, because the layout binds no variables.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of the toolbar bar layout for CusstomBarBinding. Nothing here binds values; it
 * only finds the views once.
 */
public final class CusstomBarBindingImpl extends CusstomBarBinding {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings has no included
     * bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Shared by every instance and filled once in the static block below; it is read only while
     * mapBindings fills the array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps a view id to its slot in the bindings array. Slot 0 has no entry because it holds
        // the root layout.
        sViewsWithIds.put(com.torriren.profileinsta.R.id.bs, 1);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.search, 2);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.insta, 3);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.title, 4);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.avatar, 5);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.searchView, 6);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.back, 7);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.key, 8);
    }
    /**
     * Kept only so its tag can be cleared in the constructor; nothing else in this class reads it.
     */
    private final android.widget.RelativeLayout mboundView0;

    public CusstomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 9 must stay one above the highest slot, 8, or the lookup runs past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CusstomBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. Each cast must match the
        // layout's view type, or construction throws ClassCastException.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (com.torriren.profileinsta.utils.ClearableEditText) bindings[8]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is cast to RelativeLayout, so the layout's root must be one or construction
        // throws. Its tag is then cleared after mapping.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets this binding be found again from the root view.
        setRootTag(root);
        // Sets a single dirty bit and schedules a rebind, which only resets the flag.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Guards mDirtyFlags, which hasPendingBindings and executeBindings also touch under the
        // same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, since only that method sets the
     * flag back to zero.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false: the layout declares no variables, so every variable id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are registered, so no change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag; there are no expressions to evaluate, so no view is touched.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
