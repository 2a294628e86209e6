/*
 * Routes a click on an invite code entry to one of the adapter's callbacks, always passing the
 * entry's code string: action id 0 copies the code, and any other id, negative ones included,
 * copies the link.
 */
package com.github.evtavio.clash.design;

import android.view.View;

public final class InviteCodeClickListener implements View.OnClickListener {
    public final int actionId;
    public final InviteDesign.InviteCodeAdapter adapter;
    public final DesignInviteCode code;

    public InviteCodeClickListener(InviteDesign.InviteCodeAdapter adapter, DesignInviteCode code, int actionId) {
        this.actionId = actionId;
        this.adapter = adapter;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                this.adapter.getOnCopyCode().invoke(this.code.getCode());
                break;
            default:
                this.adapter.getOnCopyLink().invoke(this.code.getCode());
                break;
        }
    }
}
