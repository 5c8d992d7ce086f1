/*
 * Builds an ActivityDetailMediaBinding from an inflated pager layout. mapBindings fills a
 * thirteen-slot array from the root and the id table below. The private constructor then casts
 * each slot in the parent's parameter order, clears the root's marker tag, stores this binding on
 * the root and marks itself dirty. Every later bind pass only resets the flag, because the layout
 * has no variables.
 */
package com.torriren.profileinsta.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.torriren.profileinsta.R;

/**
 * Resolves the media pager layout's views by id. With no binding expressions, a bind pass only
 * clears the dirty flag.
 */
public final class ActivityDetailMediaBindingImpl extends ActivityDetailMediaBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot index for each view id. Slot 0 is the root and is not listed.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.back, R.id.insta, R.id.show, R.id.share, R.id.repost, R.id.save and R.id.openweb
        // also appear in ActivityDetailBindingImpl's table, but under other slots. For example,
        // back is 3 here and 4 there, so the two tables cannot be shared.
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.showTitle, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.count, 4);
        sViewsWithIds.put(R.id.insta, 5);
        sViewsWithIds.put(R.id.show, 6);
        sViewsWithIds.put(R.id.share, 7);
        sViewsWithIds.put(R.id.repost, 8);
        sViewsWithIds.put(R.id.save, 9);
        sViewsWithIds.put(R.id.openweb, 10);
        sViewsWithIds.put(R.id.next, 11);
        sViewsWithIds.put(R.id.loading, 12);
    }

    public ActivityDetailMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root plus twelve ids, with the highest index 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDetailMediaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order. For example, backButton takes
        // slot 3 because R.id.back maps to 3.
        super(bindingComponent, root
            , (ImageButton) bindings[3]
            , (TextView) bindings[4]
            , (ImageButton) bindings[5]
            , (ProgressBar) bindings[12]
            , (ImageButton) bindings[11]
            , (ImageButton) bindings[10]
            , (ViewPager) bindings[1]
            , (ImageButton) bindings[8]
            , (RelativeLayout) bindings[0]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[7]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[2]
            );
        // Clears the plain tag that located the root during mapping. The binding itself is
        // attached next by setRootTag.
        this.rootLayout.setTag(null);

        // Stores this binding on the root view, so it can be found again from that view.
        setRootTag(root);
        // Overwrites the all-ones start value with 0x1 and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Only the write is locked. requestRebind runs after the lock is released.
        synchronized(this) {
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
    }
}
