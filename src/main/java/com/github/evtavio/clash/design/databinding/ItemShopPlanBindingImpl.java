/*
 * Concrete binding for item_shop_plan: it collects the card's views into an array, casts them into
 * the base fields, and keeps a dirty-flag word that records whether a rebind is pending. The
 * static table tells mapBindings which slot each id fills, and the constructor ends with
 * invalidateAll. Since executeBindings only clears the flag, nothing in the views changes on
 * rebind.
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

public class ItemShopPlanBindingImpl extends ItemShopPlanBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final MaterialCardView mboundView0;

  /**
   * Begins fully set, so hasPendingBindings is true before the constructor narrows it to 0x1
   * through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slot 0 is reserved for the card root, so the seven ids take slots 1 to 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.plan_name, 1);
    sViewsWithIds.put(R.id.plan_price_badge, 2);
    sViewsWithIds.put(R.id.plan_content, 3);
    sViewsWithIds.put(R.id.plan_traffic, 4);
    sViewsWithIds.put(R.id.plan_speed, 5);
    sViewsWithIds.put(R.id.plan_device_limit, 6);
    sViewsWithIds.put(R.id.buy_button, 7);
  }

  public ItemShopPlanBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 8 covers the root slot plus seven ids, up to index 7.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemShopPlanBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the static table; for example, plan_price_badge maps to 2, so bindings[2]
    // becomes planPriceBadge. The 0 declares no observable fields.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    // Removes the marker tag that mapBindings matched on the card, then records this binding on
    // root for later lookups.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Guarded by the lock on this, as are the reads and writes of mDirtyFlags in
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
    // Accepts any id and value without keeping them, and returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flags to 0, so pending work is reported again only after invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
