/*
 * Concrete binding for the main app bar layout. The static tables give mapBindings the slot for
 * each id and for the cusstom_bar include. The public constructor fills a 10-slot array from the
 * inflated root, and the private constructor casts those slots into the base fields. State is a
 * dirty long under this object's lock plus the included bar's own state: invalidateAll marks both,
 * hasPendingBindings checks both, and executeBindings clears this one and then binds the bar.
 */
package com.torriren.profileinsta.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torriren.library.CustomLoadingBar;
import com.torriren.profileinsta.R;

/**
 * Binding for a layout whose root coordinator holds a toolbar that includes cusstom_bar. Views are
 * read from fixed slots 0 to 9 of the mapped array.
 */
public final class AppBarMainBindingImpl extends AppBarMainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot, and slots 0 to 2 have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots: 0 is the root, 1 is the toolbar, 2 is the included bar, and 3 to 9
        // are the views with the ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        String[] includedLayouts0 = { "cusstom_bar" };
        int[] includedLayouts1 = { 2 };
        // The include sits under slot 1 and fills slot 2, which the constructor casts to
        // CusstomBarBinding.
        sIncludes.setIncludes(1, includedLayouts0, includedLayouts1, new int[] { R.layout.cusstom_bar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentHome, 3);
        sViewsWithIds.put(R.id.update, 4);
        sViewsWithIds.put(R.id.note, 5);
        sViewsWithIds.put(R.id.updatebtn, 6);
        sViewsWithIds.put(R.id.no, 7);
        sViewsWithIds.put(R.id.navigation, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2, so the
     * binding reads as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public AppBarMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 covers the highest slot used, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AppBarMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's order, not slot order. For example, the included
        // bar from slot 2 comes first and the root from slot 0 second.
        super(bindingComponent, root
            , (CusstomBarBinding) bindings[2]
            , (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[3]
            , (CustomLoadingBar) bindings[9]
            , (BottomNavigationView) bindings[8]
            , (Button) bindings[7]
            , (TextView) bindings[5]
            , (Toolbar) bindings[1]
            , (RelativeLayout) bindings[4]
            , (Button) bindings[6]
            );
        // Root and toolbar tags are cleared after mapping, so neither view keeps a binding tag.
        this.coordinatorLayout.setTag(null);
        this.toolbar.setTag(null);
        // Links the binding to the root, then invalidateAll marks it and the bar dirty and
        // requests the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks this layout as needing a bind. No other bit is used here.
                mDirtyFlags = 0x2L;
        }
        // The included bar is invalidated as well, so it binds on the same rebind.
        toolbarMain.invalidateAll();
        // The rebind is requested once, after both are marked, so a single pass covers both.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included bar counts as pending for this binding.
        if (toolbarMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
        // This layout has no expressions of its own, so only the included bar is bound.
        executeBindingsOn(toolbarMain);
    }
}
