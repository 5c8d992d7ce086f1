/*
 * Concrete binding for the login layout: the static table assigns seven ids to slots 1..7,
 * mapBindings fills an 8-slot array from the inflated root, and the private constructor casts the
 * slots into the base fields. A single dirty long guarded by this object's lock tracks whether a
 * bind is pending. invalidateAll sets it and executeBindings clears it.
 */
package com.torriren.profileinsta.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.torriren.library.CustomLoadingBar;
import com.torriren.profileinsta.R;

/**
 * Resolves the login layout's views by id. With no expressions, a bind pass only resets the dirty
 * flag.
 */
public final class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    /**
     * Null since the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.viewLg, 2);
        sViewsWithIds.put(R.id.btnLoginWithInsta, 3);
        sViewsWithIds.put(R.id.btnLoginWithFacebook, 4);
        sViewsWithIds.put(R.id.skip, 5);
        sViewsWithIds.put(R.id.vercode, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }

    public ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root at 0 plus seven ids at 1..7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ActivitySplashBinding's parameters. facebookLoginButton comes first and takes
        // slot 4 (R.id.btnLoginWithFacebook).
        super(bindingComponent, root
            , (AppCompatButton) bindings[4]
            , (AppCompatButton) bindings[3]
            , (RelativeLayout) bindings[0]
            , (ImageView) bindings[1]
            , (CustomLoadingBar) bindings[7]
            , (AppCompatButton) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[2]
            );
        // The root is a base-class field filled from slot 0 by the super call, so it is already
        // set when its tag is cleared here.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets 0x1 under the lock, then schedules the first bind outside it.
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
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0x0L;
        }
    }
}
