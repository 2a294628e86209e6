package com.github.evtavio.clash.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for item_order, a row of the orders list, with plan, status, trade number, period,
 * amount, date and the pay and cancel buttons.
 */
public abstract class ItemOrderBinding extends ViewDataBinding {
  public final LinearLayout actionButtons;

  public final MaterialButton cancelButton;

  public final TextView orderAmount;

  public final TextView orderDate;

  public final TextView orderPeriod;

  public final TextView orderPlanName;

  public final TextView orderStatus;

  public final TextView orderTradeNo;

  public final MaterialButton payButton;

  public final View statusIndicator;

  public ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtons, MaterialButton cancelButton, TextView orderAmount,
      TextView orderDate, TextView orderPeriod, TextView orderPlanName, TextView orderStatus,
      TextView orderTradeNo, MaterialButton payButton, View statusIndicator) {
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
    this.statusIndicator = statusIndicator;
  }

  public static ItemOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(
        inflater, R.layout.item_order, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
