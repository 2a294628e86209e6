/*
 * Maps the dialog's two input ids to array slots and casts them into the parent's fields. It also
 * keeps a dirty mask that has nothing to apply. With no variables and no observed objects,
 * executeBindings only clears the mask, so hasPendingBindings becomes false after the first pass.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.R;
import com.google.android.material.textfield.TextInputEditText;

public class DialogEditableMapTextFieldBindingImpl extends DialogEditableMapTextFieldBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout and these ids take slots 1 and 2, so mapBindings is
        // asked for 3 slots.
        sViewsWithIds.put(R.id.key_view, 1);
        sViewsWithIds.put(R.id.value_view, 2);
    }

    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public DialogEditableMapTextFieldBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogEditableMapTextFieldBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields means nothing is observed, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0,
                (TextInputEditText) bindings[1], (TextInputEditText) bindings[2]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and only this method sets it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views depend on variables, so binding amounts to clearing the pending state.
            mDirtyFlags = 0;
        }
    }
}
