/*
 * Concrete binding for the search screen's layout. The static tables tell mapBindings which slot
 * each id and the custom_search_heard include take. The public constructor fills a 15-slot array
 * from the inflated root, and the private one casts those slots into the base fields. Dirty state
 * lives in a long guarded by this object's lock: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it and binds the include, and hasPendingBindings reports work in either
 * this binding or the include. The layout has no variables or expressions of its own.
 */
package com.torriren.profileinsta.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torriren.profileinsta.R;

public final class ActivitySearchBindingImpl extends ActivitySearchBinding  {

    /**
     * 15 slots, 0..14: the root at 0, the header at 1, the include at 2 and twelve ids from 3 on.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(15);
    /**
     * Maps each view id to its slot in the array, and ids not listed here are not captured.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The custom_search_heard include sits inside the header view at slot 1 and fills slot 2.
        sIncludes.setIncludes(
            1, new String[] {"custom_search_heard"}, new int[] {2}, new int[] {R.layout.custom_search_heard});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.rootView, 4);
        sViewsWithIds.put(R.id.showImg, 5);
        sViewsWithIds.put(R.id.viewAvar, 6);
        sViewsWithIds.put(R.id.load1, 7);
        sViewsWithIds.put(R.id.avatar, 8);
        sViewsWithIds.put(R.id.nickname, 9);
        sViewsWithIds.put(R.id.follower, 10);
        sViewsWithIds.put(R.id.list, 11);
        sViewsWithIds.put(R.id.error, 12);
        sViewsWithIds.put(R.id.loadingAv, 13);
        sViewsWithIds.put(R.id.loadAvatar, 14);
    }
    // views
    private final LinearLayout rootLayout2;
    /**
     * Kept private, because the header is used here only to clear its tag as the parent of the
     * include.
     */
    private final RelativeLayout headerLayout;

    public ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's hierarchy and returns an array whose length is the slot
        // count, 15 here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ActivitySearchBinding's parameter order. For example, avatarView takes
        // slot 8 because R.id.avatar maps to 8.
        super(bindingComponent, root
            , (ImageView) bindings[8]
            , (CustomSearchHeardBinding) bindings[2]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            , (RecyclerView) bindings[11]
            , (ProgressBar) bindings[7]
            , (ProgressBar) bindings[14]
            , (ProgressBar) bindings[3]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[6]
            );
        // Slots 0 and 1 have no id entry, so they are read straight from the array and both of
        // their tags are cleared.
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);

        // Tags the root with this binding, then invalidateAll marks it dirty and requests the
        // first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the search bar include, so invalidate-all is bit 1, which is 0x2.
            mDirtyFlags = 0x2L;
        }
        searchHeaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The include is asked outside the lock, after this binding's own flag has been read.
        if (searchHeaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
        // This binding's flag is cleared first, then the include binds in the same pass.
        executeBindingsOn(searchHeaderBinding);
    }
}
