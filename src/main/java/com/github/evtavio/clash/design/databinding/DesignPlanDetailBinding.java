/*
 * Holds typed references to the eleven views of the design_plan_detail layout, together with the
 * PlanDetailDesign bound to it. It also offers static helpers that inflate that layout or attach
 * to a view already inflated from it. Each helper without a component argument passes
 * DataBindingUtil's default component to the matching variant that takes one, and that variant
 * hands the layout resource to ViewDataBinding. Subclasses supply setSelf, which must store the
 * design in mSelf for getSelf to return it.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.PlanDetailDesign;
import com.github.evtavio.clash.design.R;
import com.github.evtavio.clash.design.view.ActivityBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;

public abstract class DesignPlanDetailBinding extends ViewDataBinding {
  @NonNull
  public final ActivityBarLayout activityBarLayout;

  @NonNull
  public final MaterialButton applyCouponBtn;

  @NonNull
  public final TextInputEditText couponInput;

  @NonNull
  public final TextView couponStatus;

  @NonNull
  public final LinearLayout finalPriceContainer;

  @NonNull
  public final TextView finalPriceText;

  @NonNull
  public final MaterialButton orderBtn;

  @NonNull
  public final MaterialButtonToggleGroup periodGroup;

  @NonNull
  public final TextView planContent;

  @NonNull
  public final LinearLayout planContentContainer;

  @NonNull
  public final TextView planName;

  /**
   * Design bound through setSelf; it stays null until a subclass stores one, and getSelf returns
   * it unchanged.
   */
  protected PlanDetailDesign mSelf;

  /**
   * Stores each view the subclass hands in after locating it in the inflated tree. The local field
   * count passed to the superclass is the number of observable values the subclass tracks.
   */
  public DesignPlanDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityBarLayout activityBarLayout, MaterialButton applyCouponBtn,
      TextInputEditText couponInput, TextView couponStatus, LinearLayout finalPriceContainer,
      TextView finalPriceText, MaterialButton orderBtn, MaterialButtonToggleGroup periodGroup,
      TextView planContent, LinearLayout planContentContainer, TextView planName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBarLayout = activityBarLayout;
    this.applyCouponBtn = applyCouponBtn;
    this.couponInput = couponInput;
    this.couponStatus = couponStatus;
    this.finalPriceContainer = finalPriceContainer;
    this.finalPriceText = finalPriceText;
    this.orderBtn = orderBtn;
    this.periodGroup = periodGroup;
    this.planContent = planContent;
    this.planContentContainer = planContentContainer;
    this.planName = planName;
  }

  public abstract void setSelf(@Nullable PlanDetailDesign self);

  @Nullable
  public PlanDetailDesign getSelf() {
    return mSelf;
  }

  @NonNull
  public static DesignPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflated tree is attached to root only when attachToRoot is true; root may be null, in
    // which case nothing is attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DesignPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DesignPlanDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DesignPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.design_plan_detail and returns its binding; component lets a caller supply
    // its own binding component instead of the default one.
    return ViewDataBinding.<DesignPlanDetailBinding>inflateInternal(inflater, R.layout.design_plan_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DesignPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached tree, so the caller must add
    // binding.getRoot() to a parent itself.
    return ViewDataBinding.<DesignPlanDetailBinding>inflateInternal(inflater, R.layout.design_plan_detail, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DesignPlanDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view inflated from design_plan_detail and casts it to
    // this type.
    return (DesignPlanDetailBinding)bind(component, view, R.layout.design_plan_detail);
  }
}
