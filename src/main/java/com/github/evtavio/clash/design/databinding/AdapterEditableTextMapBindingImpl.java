/*
 * Concrete binding for the key/value row that only captures its views; with no variables,
 * executeBindings merely clears the dirty mask. A static table maps each view id to a binding
 * slot, and slot 0 holds the root layout.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import com.github.evtavio.clash.design.R;

public class AdapterEditableTextMapBindingImpl extends AdapterEditableTextMapBinding  {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // key_view fills slot 1, value_view slot 2 and delete_view slot 3; the constructor casts
        // by these indices, so changing one means changing both.
        sViewsWithIds.put(R.id.key_view, 1);
        sViewsWithIds.put(R.id.value_view, 2);
        sViewsWithIds.put(R.id.delete_view, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public AdapterEditableTextMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, key, value and delete icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterEditableTextMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes deleteView and is placed first to match the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The initial all-ones mask is replaced by 0x1, and hasPendingBindings stays true until
        // executeBindings zeroes it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
