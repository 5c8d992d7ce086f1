/*
 * Turns the media layout's view tree into the typed fields of FragmentMainBinding. The public
 * constructor lets mapBindings fill a six-slot array from the static id map. The private one casts
 * each slot, clears the root's tag and stores this binding on the root. The dirty flag then goes
 * from all ones to 0x1, and the rebind it requests only clears it, since nothing is bound.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Finds the media layout's views once. It binds no values.
 */
public final class FragmentMainBindingImpl extends FragmentMainBinding {

    /**
     * Null because the layout has no included bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here and the casts below must agree. Slot 3 is cast to PlayerView and slot
        // 1 to PhotoView.
        sViewsWithIds.put(com.torriren.profileinsta.R.id.image, 1);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.video, 2);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.simpleExoPlayerView, 3);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.play, 4);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.imgplay, 5);
    }
    /**
     * Held only so its tag can be cleared in the constructor.
     */
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover indices 0 to 5. Slot 0 is the root RelativeLayout, which has no entry in
        // the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both FrameLayouts go in here: slot 4 (play) third and slot 2 (video) fifth. Swapping
        // them compiles but exchanges the fields.
        super(bindingComponent, root
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag after mapping, before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting flags become 0x1 here.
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
        // Stays true until executeBindings zeroes the flag.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout defines no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the flag; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
