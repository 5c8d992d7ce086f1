/*
 * Finds the toolbar views in an already inflated root by mapping view ids to array slots, then
 * passes the slots to the base class in its own argument order. The layout declares no variables
 * and observes no fields, so the binding cycle tracks a single pending flag. Construction sets
 * that flag and schedules a rebind, and executeBindings clears it without touching any view.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Finds the help bar's views once. It binds no values.
 */
public final class ToolbarMediaBindingImpl extends ToolbarMediaBinding {

    /**
     * Passed to mapBindings as the included-layouts table; null means none are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are indexes into the array that mapBindings fills and the
     * private constructor reads.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers differ from the constructor order. help is slot 1 but the fourth argument,
        // and clear is slot 2 and the second.
        sViewsWithIds.put(com.torriren.profileinsta.R.id.help, 1);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.clear, 2);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.getLink, 3);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.title, 4);
    }

    public ToolbarMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots, one above the highest mapped slot, 4. Slot 0 is the root, also exposed as
        // rootLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The public constructor calls this one because the filled slot array must exist before the
     * base constructor runs.
     */
    private ToolbarMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clears rootLayout's tag, then stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only this one bit is ever set, so it replaces the all-ones starting value with a
                // single pending marker; requestRebind runs after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true from construction until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id is rejected and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no values to push into views, so running the bindings only clears the pending
        // state, and hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
