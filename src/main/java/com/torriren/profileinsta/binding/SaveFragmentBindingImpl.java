/*
 * Turns the permission layout's view tree into SaveFragmentBinding's fields. mapBindings fills a
 * seven-slot array from the id map. The private constructor casts each slot into the base
 * constructor's order, hands slot 0 over as rootLayout and then tags the root with this binding.
 * invalidateAll requests a rebind that only resets the dirty flag.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Finds the permission layout's views once. It binds no values.
 */
public final class SaveFragmentBindingImpl extends SaveFragmentBinding {

    /**
     * Null since no bound layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 come from ids. Slot 0 is the root and has no entry.
        sViewsWithIds.put(com.torriren.profileinsta.R.id.list, 1);
        // error (2) feeds emptyText and load (3) feeds progressBar; the casts below rely on these
        // slot numbers.
        sViewsWithIds.put(com.torriren.profileinsta.R.id.error, 2);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.load, 3);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.accept, 4);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.textnote, 5);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.grant, 6);
    }

    public SaveFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots, one above the highest mapped slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SaveFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two RelativeLayouts are passed: slot 4 (accept) first and slot 0 sixth. Swapping them
        // still compiles but mixes the fields up.
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // No private root field exists here, so the tag is cleared on rootLayout before setRootTag
        // stores this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The last step of construction: it sets the flag to 0x1 and requests a rebind.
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
            // True until executeBindings zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is refused, because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never reports a change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
