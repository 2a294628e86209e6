/*
 * Routes a click on an order row to one of two static handlers on the order adapter's view holder.
 * It passes along the adapter and order captured at construction, and the integer kind chooses the
 * handler.
 */
package com.github.evtavio.clash.design;

import android.view.View;

public final class OrderClickListener implements View.OnClickListener {
    public final int kind;
    public final ShopDesign.OrderAdapter adapter;
    public final DesignOrder order;

    public OrderClickListener(ShopDesign.OrderAdapter orderAdapter, DesignOrder designOrder, int kind) {
        this.kind = kind;
        this.adapter = orderAdapter;
        this.order = designOrder;
    }

    @Override
    public final void onClick(View view) {
        ShopDesign.OrderAdapter orderAdapter = this.adapter;
        DesignOrder designOrder = this.order;
        // Kind 0 means the row itself was tapped; any other value, not only 1, goes to the action
        // handler.
        switch (kind) {
            case 0:
                ShopDesign.OrderAdapter.ViewHolder.onOrderItemClick(orderAdapter, designOrder, view);
                return;
            default:
                ShopDesign.OrderAdapter.ViewHolder.onOrderActionClick(orderAdapter, designOrder, view);
                return;
        }
    }
}
