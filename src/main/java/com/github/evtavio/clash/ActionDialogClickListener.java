/*
 * One dialog click listener class serves two screens. The constructor that is called sets kind,
 * and onClick uses kind to cast the shared host, payload and text fields back to their real types.
 * It then forwards the click to the matching static handler.
 */
package com.github.evtavio.clash;

import android.content.DialogInterface;

import com.github.evtavio.clash.design.AboutDesign;

import java.util.List;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
  /**
   * Set only by the constructors: 0 for the About screen, 1 for the plan detail screen.
   */
  public final int kind;

  public final BaseActivity host;

  public final Object payload;

  public final String text;

  public ActionDialogClickListener(AboutActivity host, AboutDesign payload, String text) {
    this.kind = 0;
    this.host = host;
    this.payload = payload;
    this.text = text;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch(this.kind) {
      case 0: {
        AboutActivity activity = (AboutActivity)this.host;
        AboutDesign design = (AboutDesign)this.payload;
        String url = this.text;
        AboutActivity$showSiteActionDialog$2.onEditClicked(activity, design, url, dialog, which);
        return;
      }
      default: {
      }
    }
    // Reached for every kind other than 0. Here payload holds the list and text holds the price.
    PlanDetailActivity planActivity = (PlanDetailActivity)this.host;
    String price = this.text;
    List rawValues = (List)this.payload;
    PlanDetailActivity$selectPaymentMethod$2.onPaymentMethodSelected(planActivity, price, rawValues, dialog, which);
  }

  public ActionDialogClickListener(PlanDetailActivity host, String text, List payload) {
    this.kind = 1;
    this.host = host;
    this.text = text;
    this.payload = payload;
  }
}
