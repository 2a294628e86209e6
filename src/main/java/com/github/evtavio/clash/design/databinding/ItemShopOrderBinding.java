/*
 * Holds typed references to the views of the item_shop_order layout, so callers reach the order's
 * text fields and its cancel and pay buttons without looking them up by id. Callers get an
 * instance from inflate, which builds the layout and binds it, or from bind, which wraps a view
 * already inflated from that layout. The overloads without a component pass the library's default
 * component to the deprecated overloads, which do the work. The fields are set once, in the
 * constructor, by a subclass that has already found the views in the tree.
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

import com.github.evtavio.clash.design.R;
import com.google.android.material.button.MaterialButton;

public abstract class ItemShopOrderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderPeriod;

  @NonNull
  public final TextView orderPlanName;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView orderTradeNo;

  @NonNull
  public final MaterialButton payButton;

  /**
   * Passes the component, root and observed-field count to the base binding, then stores each
   * view. Six parameters share the TextView type, so swapping two arguments in a subclass call
   * still compiles but wires the wrong view to a field.
   */
  public ItemShopOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtons, MaterialButton cancelButton, TextView orderAmount,
      TextView orderDate, TextView orderPeriod, TextView orderPlanName, TextView orderStatus,
      TextView orderTradeNo, MaterialButton payButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtons = actionButtons;
    this.cancelButton = cancelButton;
    this.orderAmount = orderAmount;
    this.orderDate = orderDate;
    this.orderPeriod = orderPeriod;
    this.orderPlanName = orderPlanName;
    this.orderStatus = orderStatus;
    this.orderTradeNo = orderTradeNo;
    this.payButton = payButton;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ItemShopOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemShopOrderBinding>inflateInternal(inflater, R.layout.item_shop_order, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root is neither attached nor given layout parameters
   * from a container.
   */
  @NonNull
  public static ItemShopOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShopOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemShopOrderBinding>inflateInternal(inflater, R.layout.item_shop_order, null, false, component);
  }

  /**
   * The view must come from item_shop_order, because that layout id is what the base bind uses to
   * choose the binding to build.
   */
  public static ItemShopOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShopOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemShopOrderBinding)bind(component, view, R.layout.item_shop_order);
  }
}
