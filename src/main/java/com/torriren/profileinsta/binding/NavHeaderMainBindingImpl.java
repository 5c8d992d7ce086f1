/*
 * Turns the header layout's view tree into NavHeaderMainBinding's fields. mapBindings fills a
 * seven-slot array from the id map. The private constructor casts the slots into the base
 * constructor's order, clears the root's tag and stores this binding on the root. invalidateAll
 * then marks the binding dirty and requests a rebind that only clears the flag, since no values
 * are bound.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Finds the user info header's views once for NavHeaderMainBinding. It binds no values.
 */
public final class NavHeaderMainBindingImpl extends NavHeaderMainBinding {

    /**
     * Null because there are no included bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Six ids take slots 1 to 6. Slot 0 is the root RelativeLayout.
        sViewsWithIds.put(com.torriren.profileinsta.R.id.infor, 1);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.avatar, 2);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.name, 3);
        // logout (4) becomes logoutButton and guest (5) the LinearLayout guest. login (6) is cast
        // and passed, but the base does not store it.
        sViewsWithIds.put(com.torriren.profileinsta.R.id.logout, 4);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.guest, 5);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.login, 6);
    }
    /**
     * Held only so its tag can be cleared.
     */
    private final android.widget.RelativeLayout mboundView0;

    public NavHeaderMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NavHeaderMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the avatar in slot 2 goes first, and the
        // infor layout in slot 1 goes third. Casts must match the view types in the layout.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets this binding be found from the root view.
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
        // True until executeBindings runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag and sets nothing on the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
