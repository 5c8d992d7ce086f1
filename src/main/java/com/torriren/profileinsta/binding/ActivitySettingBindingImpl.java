/*
 * Concrete binding for the settings layout: the static table gives each of nine ids a slot,
 * mapBindings fills a 10-slot array from the inflated root, and the private constructor casts
 * those slots into the base fields in parameter order. Dirty state is one long under this object's
 * lock. invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.torriren.profileinsta.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.torriren.profileinsta.R;

/**
 * Resolves the settings layout's views by id. With no expressions, a bind pass only clears the
 * flag.
 */
public final class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.row, 1);
        sViewsWithIds.put(R.id.turn, 2);
        sViewsWithIds.put(R.id.rowMedia, 3);
        sViewsWithIds.put(R.id.turnMedia, 4);
        sViewsWithIds.put(R.id.row3, 5);
        sViewsWithIds.put(R.id.check, 6);
        sViewsWithIds.put(R.id.rowThem, 7);
        sViewsWithIds.put(R.id.spin, 8);
        sViewsWithIds.put(R.id.donate, 9);
    }
    // views
    private final RelativeLayout rootLayout;

    public ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root at 0 plus nine ids at 1..9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ActivitySettingBinding's parameters. checkSwitch takes slot 6 (R.id.check)
        // first, even though slot 1 is R.id.row.
        super(bindingComponent, root
            , (Switch) bindings[6]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[7]
            , (Spinner) bindings[8]
            , (Switch) bindings[2]
            , (Switch) bindings[4]
            );
        // The root has no id entry, so it is read from slot 0 and kept here rather than in the
        // base class.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Links the binding to the root, then invalidateAll sets the flag and schedules the first
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x1 marks invalidate-all, since there are no local fields below it.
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
        // Zero only after executeBindings, the one place that clears the flag.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change report marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
}
