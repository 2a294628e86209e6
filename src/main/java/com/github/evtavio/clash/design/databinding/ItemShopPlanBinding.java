/*
 * Exposes the views of the item_shop_plan card as final fields: the buy button and six text views
 * for the plan's name, price badge, content, traffic, speed and device limit. Instances come from
 * inflate, which builds the layout and binds it, or from bind, which wraps an already inflated
 * view. The overloads without a component pass the default component to the deprecated overloads,
 * which call the library with R.layout.item_shop_plan.
 */
package com.github.evtavio.clash.design.databinding;

import androidx.databinding.DataBindingUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.google.android.material.button.MaterialButton;

public abstract class ItemShopPlanBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final TextView planContent;

  @NonNull
  public final TextView planDeviceLimit;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planPriceBadge;

  @NonNull
  public final TextView planSpeed;

  @NonNull
  public final TextView planTraffic;

  /**
   * Hands the component, root and observed-field count to the base class and keeps each view. Six
   * parameters are TextViews, so argument order in the subclass call alone decides which view
   * lands in which field.
   */
  public ItemShopPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton buyButton, TextView planContent, TextView planDeviceLimit, TextView planName,
      TextView planPriceBadge, TextView planSpeed, TextView planTraffic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.planContent = planContent;
    this.planDeviceLimit = planDeviceLimit;
    this.planName = planName;
    this.planPriceBadge = planPriceBadge;
    this.planSpeed = planSpeed;
    this.planTraffic = planTraffic;
  }

  /**
   * When attachToRoot is true the new view is added to root; when false, root only lends layout
   * parameters.
   */
  @NonNull
  public static ItemShopPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShopPlanBinding>inflateInternal(inflater, R.layout.item_shop_plan, root, attachToRoot, component);
  }

  /**
   * Builds the layout without a parent, leaving the root unattached and without container layout
   * parameters.
   */
  @NonNull
  public static ItemShopPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShopPlanBinding>inflateInternal(inflater, R.layout.item_shop_plan, null, false, component);
  }

  /**
   * Works only for a view inflated from item_shop_plan, because that layout id is what the base
   * bind resolves.
   */
  public static ItemShopPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShopPlanBinding)bind(component, view, R.layout.item_shop_plan);
  }
}
