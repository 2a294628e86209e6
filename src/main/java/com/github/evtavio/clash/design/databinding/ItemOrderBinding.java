/*
 * Extends the shop order binding with one more view, the status indicator, for
 * R.layout.item_order. The constructor forwards the nine order views and the ViewDataBinding
 * arguments to ItemShopOrderBinding and keeps statusIndicator itself. inflate returns this type,
 * so callers reach every field through one reference.
 */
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
 * Binding for item_order, the order row ShopDesign inflates: the fields of item_shop_order's
 * binding and the status indicator.
 */
public abstract class ItemOrderBinding extends ItemShopOrderBinding {
  /**
   * Typed as a plain View; the only field this subclass adds.
   */
  public final View statusIndicator;

  public ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionButtons, MaterialButton cancelButton, TextView orderAmount,
      TextView orderDate, TextView orderPeriod, TextView orderPlanName, TextView orderStatus,
      TextView orderTradeNo, MaterialButton payButton, View statusIndicator) {
    // Forwards in the parent constructor's parameter order; statusIndicator comes last here
    // because it sorts after the rest.
    super(_bindingComponent, _root, _localFieldCount, actionButtons, cancelButton, orderAmount,
        orderDate, orderPeriod, orderPlanName, orderStatus, orderTradeNo, payButton);
    this.statusIndicator = statusIndicator;
  }

  public static ItemOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemOrderBinding>inflateInternal(
        inflater, R.layout.item_order, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
