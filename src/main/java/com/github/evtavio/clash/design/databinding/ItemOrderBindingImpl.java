/*
 * Maps the views of an order list item for data binding; the item binds no data, so the binding's
 * only work is tracking its dirty flag. The public constructor has mapBindings walk the root into
 * an array of 11 slots: slot 0 holds the root card and slots 1 to 10 hold the views that
 * sViewsWithIds numbers. The private constructor hands those slots on to the base binding.
 * invalidateAll sets the single flag bit and requests a rebind, and executeBindings only clears
 * it, so hasPendingBindings is true between those two calls.
 */
package com.github.evtavio.clash.design.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.github.evtavio.clash.design.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * The layout has no variables: the binding only maps the views (the root card, then the ids).
 */
public class ItemOrderBindingImpl extends ItemOrderBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id's number is its slot in the bindings array; 11 slots cover the highest number,
        // 10, plus slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_plan_name, 1);
        sViewsWithIds.put(R.id.order_status, 2);
        sViewsWithIds.put(R.id.status_indicator, 3);
        sViewsWithIds.put(R.id.order_trade_no, 4);
        sViewsWithIds.put(R.id.order_period, 5);
        sViewsWithIds.put(R.id.order_amount, 6);
        sViewsWithIds.put(R.id.order_date, 7);
        sViewsWithIds.put(R.id.action_buttons, 8);
        sViewsWithIds.put(R.id.cancel_button, 9);
        sViewsWithIds.put(R.id.pay_button, 10);
    }
    private final MaterialCardView mboundView0;

    public ItemOrderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 8, 9, 6, 7, 5, 1, 2, 4, 10, 3, the order of the base
        // constructor's parameters, not slot order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (MaterialButton) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (MaterialButton) bindings[10]
            , (View) bindings[3]
            );
        this.mboundView0 = (MaterialCardView) bindings[0];
        // The root card's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1L is the one flag bit, since no variables need their own bits.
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
