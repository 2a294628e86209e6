/*
 * Concrete binding for the plan detail layout. It finds the views in the inflated tree and stores
 * them in the base fields, then does no data work, because no view takes a value from the bound
 * design. The dirty flags only report pending work: executeBindings just clears them, and setSelf
 * stores the design without scheduling a rebind.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.evtavio.clash.design.BR;
import com.github.evtavio.clash.design.PlanDetailDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;

public class DesignPlanDetailBindingImpl extends DesignPlanDetailBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots in the array filled by mapBindings. Slot 0 is the root LinearLayout
    // and slot 1 the ActivityBarLayout; neither is listed here, so both are located by tag rather
    // than by id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.plan_name, 2);
    sViewsWithIds.put(R.id.plan_content_container, 3);
    sViewsWithIds.put(R.id.plan_content, 4);
    sViewsWithIds.put(R.id.period_group, 5);
    sViewsWithIds.put(R.id.coupon_input, 6);
    sViewsWithIds.put(R.id.apply_coupon_btn, 7);
    sViewsWithIds.put(R.id.coupon_status, 8);
    sViewsWithIds.put(R.id.final_price_container, 9);
    sViewsWithIds.put(R.id.final_price_text, 10);
    sViewsWithIds.put(R.id.order_btn, 11);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public DesignPlanDetailBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twelve slots cover indexes 0 to 11, the ones read by the constructor below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private DesignPlanDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ActivityBarLayout) bindings[1]
        , (MaterialButton) bindings[7]
        , (TextInputEditText) bindings[6]
        , (TextView) bindings[8]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (MaterialButton) bindings[11]
        , (MaterialButtonToggleGroup) bindings[5]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[2]
        );
    // Clears the tags that mapBindings used to find the bar and the root, so both read as untagged
    // views afterwards.
    this.activityBarLayout.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag this binding uses, so after any full invalidation
        // hasPendingBindings stays true until executeBindings runs.
        mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.self is accepted; any other id returns false, so callers know the variable has no
    // place in this binding.
    if (BR.self == variableId) {
      setSelf((PlanDetailDesign) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelf(@Nullable PlanDetailDesign Self) {
    this.mSelf = Self;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        // No observable fields are registered (the local field count is 0), so no change is ever
        // handled.
        return false;
    }
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
