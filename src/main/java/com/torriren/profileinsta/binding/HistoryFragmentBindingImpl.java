/*
 * Turns the list layout's view tree into HistoryFragmentBinding's fields. mapBindings fills a
 * five-slot array from the id map. The private constructor casts each slot, passes slot 0 as
 * rootLayout and then tags the root with this binding. invalidateAll starts a rebind that only
 * clears the dirty flag.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Finds the list layout's views once. It binds no values, so executeBindings only clears the
 * flags.
 */
public final class HistoryFragmentBindingImpl extends HistoryFragmentBinding {

    /**
     * Null since no included layouts are bound.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The casts below must match these slots: list is cast to RecyclerView, fab to
        // FloatingActionButton, error to TextView and load to ProgressBar.
        sViewsWithIds.put(com.torriren.profileinsta.R.id.list, 1);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.fab, 2);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.error, 3);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.load, 4);
    }

    public HistoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots cover indices 0 to 4, one above the highest mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HistoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 3 (error) goes first as emptyText
        // and slot 0 goes last as rootLayout.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The root is exposed as rootLayout rather than a private field, so its tag is cleared
        // through that field. setRootTag then stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // True until executeBindings runs after construction.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id; none are declared.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag only; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
