/*
 * Concrete binding for the list screen's layout: the static table gives four ids a slot,
 * mapBindings fills a 5-slot array from the inflated root, and the private constructor casts the
 * slots into the base fields and keeps the root itself. A dirty long under this object's lock is
 * set by invalidateAll, cleared by executeBindings and read by hasPendingBindings. With no
 * variables or expressions, a bind pass does no view work.
 */
package com.torriren.profileinsta.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torriren.profileinsta.R;

public final class ContentMainBindingImpl extends ContentMainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null since the layout includes no other binding layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root layout. Ids take slots 1 to 4.
        sViewsWithIds.put(R.id.list_item, 1);
        sViewsWithIds.put(R.id.empty, 2);
        sViewsWithIds.put(R.id.how, 3);
        sViewsWithIds.put(R.id.load, 4);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1, so the
     * binding reads as pending from the start.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public ContentMainBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 covers slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ContentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are assigned by slot, not by name: introButton is id empty, instaButton is id how,
        // loading is id load, and list is id list_item.
        super(bindingComponent, root
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (RecyclerView) bindings[1]
            , (ProgressBar) bindings[4]
            );
        // ContentMainBinding has no field for the root, so it is kept here. Its tag is cleared after
        // mapping.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding, then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit, and executeBindings never reads it.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark it dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
}
