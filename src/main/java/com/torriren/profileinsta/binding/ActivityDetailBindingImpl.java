/*
 * Creates an ActivityDetailBinding from an inflated viewer layout. The public constructor has
 * mapBindings fill a twelve-slot array from the root and the id table. The private constructor
 * then casts each slot into the parent's field order, clears the root's marker tag, stores this
 * binding on the root and marks itself dirty. Later bind passes only clear the flag, so the views
 * keep whatever state callers give them.
 */
package com.torriren.profileinsta.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.torriren.profileinsta.R;

/**
 * Binds the detail layout onto the view fields declared by ActivityDetailBinding. The layout has no
 * binding expressions, so a bind pass only tracks and clears a dirty flag.
 */
public final class ActivityDetailBindingImpl extends ActivityDetailBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is always the root, so the ids
     * start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // For example, R.id.img goes to slot 1 and becomes photoView, and R.id.back goes to slot 4
        // and becomes closeButton.
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.load, 2);
        sViewsWithIds.put(R.id.rel, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.insta, 5);
        sViewsWithIds.put(R.id.show2, 6);
        sViewsWithIds.put(R.id.show, 7);
        sViewsWithIds.put(R.id.share, 8);
        sViewsWithIds.put(R.id.repost, 9);
        sViewsWithIds.put(R.id.save, 10);
        sViewsWithIds.put(R.id.openweb, 11);
    }

    public ActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root plus the eleven ids above, indices 0..11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow ActivityDetailBinding's constructor parameter order, not the slot order. A
        // slot whose view has the wrong type fails here with ClassCastException.
        super(bindingComponent, root
            , (ImageButton) bindings[4]
            , (PhotoView) bindings[1]
            , (ImageButton) bindings[5]
            , (ProgressBar) bindings[2]
            , (ImageButton) bindings[11]
            , (RelativeLayout) bindings[3]
            , (ImageButton) bindings[9]
            , (RelativeLayout) bindings[0]
            , (ImageButton) bindings[10]
            , (ImageButton) bindings[8]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[6]
            );
        // root layout, already held by the parent binding
        ((RelativeLayout) bindings[0]).setTag(null);

        // Stores this binding on the root view, so DataBindingUtil.getBinding can find it again
        // from that view.
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Writes 0x1 under the lock, then asks for a rebind after releasing it.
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
