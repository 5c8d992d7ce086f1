/*
 * Builds an ActivityMainBinding whose app bar include is held as its own binding. mapBindings
 * finds the drawer root and the navigation view, and creates the include's binding in slot 1.
 * Invalidating, checking for pending work and executing all pass on to the include, so one bind
 * pass here also runs the app bar's.
 */
package com.torriren.profileinsta.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.torriren.profileinsta.R;

public final class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * 3 slots: the root drawer at 0, the app_bar_main include at 1 and nav_view at 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits under the root (slot 0) and is stored in slot 1 as its own binding
        // object.
        sIncludes.setIncludes(
            0, new String[] {"app_bar_main"}, new int[] {1}, new int[] {R.layout.app_bar_main});
        sViewsWithIds = new SparseIntArray();
        // nav_view is the only view found through this id table. The include's views belong to its
        // own binding.
        sViewsWithIds.put(R.id.nav_view, 2);
    }

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (AppBarMainBinding) bindings[1]
            , (DrawerLayout) bindings[0]
            , (NavigationView) bindings[2]
            );
        // Clears the root's marker tag before setRootTag stores this binding there.
        this.drawerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0 stands for the included app bar, so the invalidate-all marker is bit 1, which
            // is 0x2.
            mDirtyFlags = 0x2L;
        }
        // Marks the include dirty too, so a full invalidate also rebinds the app bar.
        appBarMain.invalidateAll();
        // Requested after both bindings are marked, so the rebind finds both dirty.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks this binding's own flag first, under its lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because this binding runs it.
        if (appBarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
            mDirtyFlags = 0x0L;
        }
        // Runs after this binding's flag is cleared, so the include binds within the same pass.
        executeBindingsOn(appBarMain);
    }
}
