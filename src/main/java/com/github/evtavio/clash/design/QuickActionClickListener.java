/*
 * Serves every button of the quick actions sheet with one listener class: actionId, fixed at
 * construction, picks which static handler on MainDesign$showQuickActionsSheet$2 receives the
 * sheet dialog, the main design and the clicked view.
 */
package com.github.evtavio.clash.design;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class QuickActionClickListener implements View.OnClickListener {
    /**
     * Chosen by whoever creates the listener; its meaning comes only from the switch in onClick.
     */
    public final int actionId;
    public final BottomSheetDialog dialog;
    public final MainDesign design;

    public QuickActionClickListener(BottomSheetDialog bottomSheetDialog, MainDesign mainDesign, int actionId) {
        this.actionId = actionId;
        this.dialog = bottomSheetDialog;
        this.design = mainDesign;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 10 map in order to shop, profiles, logs, settings, help, about, wallet,
        // traffic, ticket, orders and invite.
        switch (this.actionId) {
            case 0:
                MainDesign$showQuickActionsSheet$2.onShopClick(this.dialog, this.design, view);
                break;
            case 1:
                MainDesign$showQuickActionsSheet$2.onProfilesClick(this.dialog, this.design, view);
                break;
            case 2:
                MainDesign$showQuickActionsSheet$2.onLogsClick(this.dialog, this.design, view);
                break;
            case 3:
                MainDesign$showQuickActionsSheet$2.onSettingsClick(this.dialog, this.design, view);
                break;
            case 4:
                MainDesign$showQuickActionsSheet$2.onHelpClick(this.dialog, this.design, view);
                break;
            case 5:
                MainDesign$showQuickActionsSheet$2.onAboutClick(this.dialog, this.design, view);
                break;
            case 6:
                MainDesign$showQuickActionsSheet$2.onWalletClick(this.dialog, this.design, view);
                break;
            case 7:
                MainDesign$showQuickActionsSheet$2.onTrafficClick(this.dialog, this.design, view);
                break;
            case 8:
                MainDesign$showQuickActionsSheet$2.onTicketClick(this.dialog, this.design, view);
                break;
            case 9:
                MainDesign$showQuickActionsSheet$2.onOrdersClick(this.dialog, this.design, view);
                break;
            case 10:
                MainDesign$showQuickActionsSheet$2.onInviteClick(this.dialog, this.design, view);
                break;
            // Every other id, including negatives and anything above 10, opens check-in, so a new
            // action needs its own case before this one or it will act as check-in.
            default:
                MainDesign$showQuickActionsSheet$2.onCheckInClick(this.dialog, this.design, view);
                break;
        }
    }
}
