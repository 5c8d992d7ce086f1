/*
 * Builds an ActivityPhotosBinding in which two included layouts are kept as nested bindings.
 * mapBindings fills five slots: the root, the toolbar, the bottom sheet view and the two include
 * bindings. Invalidating, checking for pending work and executing all run over this binding and
 * both includes, so one pass here rebinds all three.
 */
package com.torriren.profileinsta.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.torriren.profileinsta.R;

public final class ActivityPhotosBindingImpl extends ActivityPhotosBinding  {

    /**
     * 5 slots: the root at 0, the toolbar at 1, bottomSheets at 2 and the two includes at 3 and 4.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    static {
        // content_main is included directly under the root and lands in slot 4.
        sIncludes.setIncludes(
            0, new String[] {"content_main"}, new int[] {4}, new int[] {R.layout.content_main});
        // This include sits inside the view at slot 1 rather than the root, so that view's tag is
        // cleared as well.
        sIncludes.setIncludes(
            1, new String[] {"toolbar_media"}, new int[] {3}, new int[] {R.layout.toolbar_media});
        sViewsWithIds = new SparseIntArray();
        // bottomSheets is the only view found through this id table.
        sViewsWithIds.put(R.id.bottomSheets, 2);
    }

    public ActivityPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPhotosBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ToolbarMediaBinding) bindings[3]
            , (View) bindings[2]
            , (ContentMainBinding) bindings[4]
            , (CoordinatorLayout) bindings[0]
            , (Toolbar) bindings[1]
            );
        // Both the root and the toolbar carry marker tags for mapBindings, so both are cleared
        // before setRootTag runs.
        this.rootView.setTag(null);
        this.toolbar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bits 0 and 1 belong to the two includes, so invalidate-all is bit 2, which is 0x4.
            mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated as well, so each one's hasPendingBindings turns true.
        toolbarMedia.invalidateAll();
        contentMain.invalidateAll();
        // Requested after all three bindings are marked dirty.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked outside the lock, since each one guards its own flags.
        if (toolbarMedia.hasPendingBindings()) {
            return true;
        }
        if (contentMain.hasPendingBindings()) {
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
        executeBindingsOn(toolbarMedia);
        // The includes bind in field order, after this binding's flag is cleared.
        executeBindingsOn(contentMain);
    }
}
