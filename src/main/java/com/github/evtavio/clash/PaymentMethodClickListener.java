/*
 * One dialog click listener class serves three flows. Kind tells onClick how to read the four
 * shared fields and which static handler receives the click. Kind 0 forwards a main-screen
 * pending-order payment, kind 1 a shop order payment, and any other kind a wallet transfer
 * confirmation.
 */
package com.github.evtavio.clash;

import app.compat.BaseDesign;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.EditText;

import com.github.evtavio.clash.design.DesignOrder;
import com.github.evtavio.clash.design.MainDesign;
import com.github.evtavio.clash.design.ShopDesign;
import com.github.evtavio.clash.design.WalletDesign;

import java.util.List;

public final class PaymentMethodClickListener implements DialogInterface.OnClickListener {
  public final int kind;

  public final KeyEvent.Callback target;

  public final BaseDesign design;

  public final Object extra;

  public final Object data;

  /**
   * The caller supplies kind, so the argument types must match it. A mismatch shows up only as a
   * ClassCastException when the dialog is clicked.
   */
  public PaymentMethodClickListener(KeyEvent.Callback target, BaseDesign design, Object method,
      Object values, int kind) {
    this.kind = kind;
    this.target = target;
    this.design = design;
    this.extra = method;
    this.data = values;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch(this.kind) {
      case 0: {
        MainActivity activity = (MainActivity)this.target;
        MainDesign mainDesign = (MainDesign)this.design;
        String orderNo = (String)this.extra;
        List rawValues = (List)this.data;
        MainActivity$handlePayPendingOrder$2.onPaymentMethodSelected(activity, mainDesign, orderNo, rawValues, dialog, which);
        return;
      }
      case 1: {
        List rawValues = (List)this.data;
        ShopActivity shopActivity = (ShopActivity)this.target;
        ShopDesign shopDesign = (ShopDesign)this.design;
        DesignOrder designOrder = (DesignOrder)this.extra;
        ShopActivity$handlePayOrder$2.onPaymentMethodSelected(rawValues, shopActivity, shopDesign, designOrder, dialog, which);
        return;
      }
      default: {
      }
    }
    // In the wallet case the fields change roles: target is the amount EditText, extra is the
    // activity, and data is the wallet design.
    EditText amountInput = (EditText)this.target;
    BaseDesign sharedDesign = this.design;
    WalletActivity walletActivity = (WalletActivity)this.extra;
    WalletDesign walletDesign = (WalletDesign)this.data;
    WalletActivity$handleTransfer$2.onPositiveButtonClick(amountInput, sharedDesign, walletActivity, walletDesign, dialog, which);
  }

  /**
   * Always sets kind 1, so its shop-typed parameters fit the casts in onClick.
   */
  public PaymentMethodClickListener(List data, ShopActivity target, ShopDesign design,
      DesignOrder extra) {
    this.kind = 1;
    this.data = data;
    this.target = target;
    this.design = design;
    this.extra = extra;
  }
}
