/*
 * Binds a layout that has several top-level views, so it takes an array of roots instead of one.
 * mapBindings walks all roots into a four-slot array. The private constructor casts the slots into
 * the base fields, clears their tags and puts this binding on every root under the data binding
 * tag id. As in the other bindings, invalidateAll starts a rebind that only clears the dirty flag.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a layout with several root views. The id map covers only slot 3, so slots 0 to 2 are
 * filled without an id.
 */
public final class CustomSearchHeardBindingImpl extends CustomSearchHeardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torriren.profileinsta.R.id.key, 3);
    }

    public CustomSearchHeardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Four slots cover indices 0 to 3; the count must exceed the highest slot the casts below
        // read.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private CustomSearchHeardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots must hold at least one view. The first one becomes the binding root passed to the
        // base.
        super(bindingComponent, roots[0]
            , (android.widget.ImageButton) bindings[0]
            , (com.torriren.profileinsta.utils.ClearableEditText) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            );
        // Clears the tag on each mapped view once lookup is done, so the tag is free for the app.
        this.backButton.setTag(null);
        // keyEditText, slot 3, is found by id and is not part of this tag clearing or the root
        // loop below.
        this.searchButton.setTag(null);
        this.searchView.setTag(null);
        // tag every root view of the merged layout with this binding
        for (View root : roots) {
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        }
        // Sets the dirty flag to 0x1 and asks for a rebind, which only clears it.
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
            // A nonzero flag means a rebind is still outstanding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused.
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
