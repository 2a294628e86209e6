package com.github.evtavio.clash

import com.github.evtavio.clash.design.MainDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.net.PaymentMethod
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch

/**
 * Offers the payment methods for the pending order; the chosen one checks it out. Call on the
 * main thread.
 */
fun payPendingOrderChoices(methods: List<PaymentMethod>, context: MainActivity, design: MainDesign, tradeNo: String) {
    MaterialAlertDialogBuilder(context)
        .setTitle(R.string.shop_select_payment)
        .setItems(methods.map { it.name }.toTypedArray()) { _, which ->
            context.launch { context.processCheckout(design, tradeNo, methods[which].id) }
        }
        .setNegativeButton(R.string.cancel, null)
        .show()
}
