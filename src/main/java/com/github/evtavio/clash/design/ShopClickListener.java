/*
 * Dispatches a click either to a plan adapter's buy callback or to a ticket adapter's click
 * callback, depending on the kind passed in with the adapter and item.
 */
package com.github.evtavio.clash.design;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ShopClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public ShopClickListener(RecyclerView.Adapter adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.Adapter adapter = this.adapter;
        Object item = this.item;
        // The casts depend on the caller pairing them correctly: kind 0 needs a PlanAdapter with a
        // ShopPlan, and any other kind needs a TicketAdapter with a DesignTicket, or a
        // ClassCastException is thrown.
        switch (kind) {
            case 0:
                ((ShopDesign.PlanAdapter) adapter).getOnBuy().invoke((ShopPlan) item);
                return;
            default:
                ((TicketListDesign.TicketAdapter) adapter).getOnClick().invoke((DesignTicket) item);
                return;
        }
    }
}
