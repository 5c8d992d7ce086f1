/*
 * Concrete binding for the chat layout: the static table gives five ids a slot, mapBindings fills
 * a 6-slot array from the inflated root, and the private constructor casts each slot into the base
 * field in parameter order. A dirty long under this object's lock is set by invalidateAll and
 * cleared by executeBindings, and hasPendingBindings reports whether it is nonzero.
 */
package com.torriren.profileinsta.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torriren.profileinsta.R;

public final class ChatFragmentBindingImpl extends ChatFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null since the layout includes no other binding layouts.
        sIncludes = null;
        // Ids take slots 1 to 5. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewSend, 1);
        sViewsWithIds.put(R.id.loading, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.send, 4);
        sViewsWithIds.put(R.id.list, 5);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1, so the
     * binding reads as pending from the start.
     */
    private long mDirtyFlags = -1L;

    public ChatFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 6 covers slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, contentLayout, sits at slot 0 and the send row, viewSend, at slot 1.
        super(bindingComponent, root
            , (EditText) bindings[3]
            , (RelativeLayout) bindings[1]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[2]
            , (ImageButton) bindings[4]
            , (LinearLayout) bindings[0]
            );
        // Only the root's tag is cleared after mapping.
        this.contentLayout.setTag(null);
        // Tags the root with this binding, then schedules the first bind pass.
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
        // Zero means executeBindings has run since the last invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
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
                // There are no expressions to evaluate, so running only clears the dirty flag.
                mDirtyFlags = 0x0L;
        }
    }
}
