/*
 * Turns the home layout's view tree into HomeFragmentBinding's fields. The public constructor lets
 * mapBindings fill a fourteen-slot array using the id map. The private constructor casts each slot
 * in the base constructor's order, clears the root's tag and stores this binding on the root. The
 * dirty flag begins at all ones, invalidateAll sets it to 0x1, and the rebind that follows zeroes
 * it without binding anything.
 */
package com.torriren.profileinsta.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Finds the home layout's views once for HomeFragmentBinding. It binds no values.
 */
public final class HomeFragmentBindingImpl extends HomeFragmentBinding {

    /**
     * Null because the layout includes no bound layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Thirteen ids take slots 1 to 13. Slot 0 is the root RelativeLayout, found without an id.
        sViewsWithIds.put(com.torriren.profileinsta.R.id.searchV, 1);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.icSearch, 2);
        // Several ids differ from the field they feed: currentUser (3) becomes searchText, seeAll
        // (5) historyButton, login (8) loginButton, loading (9) progressBar, error (11) errorText,
        // showMsg (12) messageLayout and msg (13) messageText.
        sViewsWithIds.put(com.torriren.profileinsta.R.id.currentUser, 3);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.viewTitle, 4);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.seeAll, 5);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.list, 6);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.viewSuggest, 7);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.login, 8);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.loading, 9);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.listSuggest, 10);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.error, 11);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.showMsg, 12);
        sViewsWithIds.put(com.torriren.profileinsta.R.id.msg, 13);
    }
    /**
     * Held only to clear its tag; no other code here reads it.
     */
    private final android.widget.RelativeLayout mboundView0;

    public HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 14 must stay one above the highest slot, 13. Adding a view id means raising
        // both.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow HomeFragmentBinding's constructor order, not slot order, so slot 3 comes first
        // and slot 1 ninth. Each cast must match the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Slot 0 must be a RelativeLayout, or this cast throws.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found from the view.
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind that only clears it.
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
        // True from construction until the first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id, because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable field was registered that could change.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag; no view property is set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
