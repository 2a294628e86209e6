/*
 * Concrete binding for item_shop_order that finds the card's views once, stores them in the base
 * class fields, and tracks pending work in one dirty-flag word. The library walks the view tree
 * with the id table built in the static block, and the private constructor casts each filled slot
 * to its field type. The constructor then calls invalidateAll to schedule the first rebind.
 * Because executeBindings sets no view values, a rebind only clears the flag, and variables and
 * field changes are ignored.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.google.android.material.card.MaterialCardView;

public class ItemShopOrderBindingImpl extends ItemShopOrderBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final MaterialCardView mboundView0;

  /**
   * Starts with every bit set, so a new binding reports pending work before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the card
    // root, so ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.order_plan_name, 1);
    sViewsWithIds.put(R.id.order_status, 2);
    sViewsWithIds.put(R.id.order_trade_no, 3);
    sViewsWithIds.put(R.id.order_period, 4);
    sViewsWithIds.put(R.id.order_amount, 5);
    sViewsWithIds.put(R.id.order_date, 6);
    sViewsWithIds.put(R.id.action_buttons, 7);
    sViewsWithIds.put(R.id.cancel_button, 8);
    sViewsWithIds.put(R.id.pay_button, 9);
  }

  public ItemShopOrderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 10 is one root slot plus the nine ids above, and it must reach the highest index,
    // 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ItemShopOrderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast reads the slot the static table gave that id; for example, action_buttons maps to
    // 7, and bindings[7] becomes actionButtons. The 0 means no observable fields, which matches
    // onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        );
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    // Clearing the card's tag drops the marker that mapBindings used to find it, and setRootTag
    // records this binding on root so later lookups on that view return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock on this keeps reads and writes of mDirtyFlags consistent across invalidateAll,
    // hasPendingBindings and executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing and returns true for any variableId and value.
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
}
