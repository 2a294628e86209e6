/*
 * Maps an invite-code row's views into the base binding's fields and keeps a dirty flag that only
 * invalidateAll sets. The constructor asks mapBindings to fill four slots: slot 0 for the root
 * card and slots 1 to 3 for the ids listed in sViewsWithIds. It casts each slot to its field type,
 * then calls invalidateAll. The next executeBindings only clears the flag, because no view depends
 * on data.
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.github.evtavio.clash.design.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The layout has no variables: the binding only maps the views (the root card, then the ids).
 */
public class ItemInviteCodeBindingImpl extends ItemInviteCodeBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here are the array indexes the constructor reads: copy_code_button at 2
        // becomes bindings[2], the first view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.invite_code, 1);
        sViewsWithIds.put(R.id.copy_code_button, 2);
        sViewsWithIds.put(R.id.copy_link_button, 3);
    }
    private final MaterialCardView mboundView0;

    public ItemInviteCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemInviteCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, replacing the all-ones start value with the single
            // invalidate bit; hasPendingBindings stays true until executeBindings zeroes it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
