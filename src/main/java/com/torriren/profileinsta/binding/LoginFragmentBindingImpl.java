/*
 * Turns the login layout's view tree into LoginFragmentBinding's two button fields. mapBindings
 * fills a three-slot array from the id map. The private constructor passes slots 2 and 1 to the
 * base and handles the root in slot 0. The closing invalidateAll starts a rebind that only clears
 * the dirty flag.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Finds the two login buttons once. It binds no values.
 */
public final class LoginFragmentBindingImpl extends LoginFragmentBinding {

    /**
     * Null since no bound layouts are included.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torriren.profileinsta.R.id.btnLoginWithInsta, 1);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.btnLoginWithFacebook, 2);
    }
    private final android.widget.RelativeLayout mboundView0;

    public LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 and the two buttons at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is swapped against the id map. Slot 2 (btnLoginWithFacebook) is passed first
        // as facebookButton, and slot 1 second as instaButton. Changing either order alone would
        // swap the buttons.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            );
        // Slot 0 is the root RelativeLayout; its tag is cleared before setRootTag stores this
        // binding on it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets a single dirty bit and requests a rebind, which only clears it.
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
            // A nonzero flag means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so this returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only zeroes the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
