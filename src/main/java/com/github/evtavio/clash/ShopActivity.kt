/*
 * Shows the user's subscription plans and orders from the backend and lets them buy, pay for or
 * cancel orders. `main` runs in a fixed order: check the login, build the `ShopDesign` screen,
 * create the client, load plans and then orders, and finally loop over lifecycle events and screen
 * requests. Each request is handled in turn inside that loop, so a handler that suspends holds
 * back later events until it returns. The nullable `client` and `authStore` are shared by all the
 * network calls. The orders loading indicator is switched on in one method and often switched off
 * by another, most often through the `finally` block of `loadOrders`.
 */
package com.github.evtavio.clash

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.github.evtavio.clash.design.DesignOrder
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.ShopDesign
import com.github.evtavio.clash.design.ShopPlan
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.net.V2boardException
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.util.openExternalBrowser
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext

@Suppress("SpellCheckingInspection")
class ShopActivity : BaseActivity<ShopDesign>() {

    /**
     * Stays null until `initClient` succeeds; every network method first checks it and either
     * returns early or falls back to an empty list.
     */
    private var client: V2boardClient? = null
    /**
     * Lazy, so `AuthStore` is built on first use, once the activity can serve as its context.
     */
    private val authStore by lazy { AuthStore(this) }

    companion object {
        private const val TAG = "ShopActivity"
        private const val EXTRA_INITIAL_TAB = "initial_tab"

        /**
         * The chosen tab travels as an int extra and is read back in `main`, with the plans tab as
         * the default on both sides.
         */
        fun intent(context: Context, initialTab: Int = ShopDesign.TAB_PLANS): Intent {
            return Intent(context, ShopActivity::class.java).apply {
                putExtra(EXTRA_INITIAL_TAB, initialTab)
            }
        }
    }

    override suspend fun main() {
        // Runs before any design is set, so a user who is not logged in never sees the shop;
        // `checkLogin` has already called `finish()`.
        if (!checkLogin()) return

        val initialTab = intent.getIntExtra(EXTRA_INITIAL_TAB, ShopDesign.TAB_PLANS)

        val design = ShopDesign(this, initialTab = initialTab).also {
            setContentDesign(it)
        }

        // If the client can't be built, the activity has already finished and there is nothing
        // left to load.
        if (!initClient(design)) return

        loadData(design)

        // Each `select` pass handles exactly one lifecycle event or one request; only
        // `ActivityStart` causes a reload, which refreshes plans and orders whenever the activity
        // starts again.
        while (isActive) {
            select {
                events.onReceive {
                    when (it) {
                        Event.ActivityStart -> loadData(design)
                        else -> Unit
                    }
                }

                design.requests.onReceive {
                    handleRequest(design, it)
                }
            }
        }
    }

    private suspend fun checkLogin(): Boolean {
        if (!authStore.isLoggedIn) {
            // The toast is shown on the main thread whatever dispatcher this coroutine is running
            // on.
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    this@ShopActivity,
                    R.string.shop_login_required,
                    Toast.LENGTH_LONG
                ).show()
            }
            finish()
            return false
        }
        return true
    }

    private suspend fun initClient(design: ShopDesign): Boolean {
        return try {
            // Any exception thrown while building the client, such as one caused by the stored
            // base URL, is caught below and ends the activity.
            client = V2boardClient(authStore.baseUrl)
            true
        } catch (e: Exception) {
            design.showToast(getErrorMessage(e), ToastDuration.Long)
            finish()
            false
        }
    }

    private suspend fun loadData(design: ShopDesign) {
        loadPlans(design)
        loadOrders(design)
    }

    /**
     * A null client gives an empty plan list rather than an error, and the loading flag is cleared
     * in `finally` on every path.
     */
    private suspend fun loadPlans(design: ShopDesign) {
        design.setLoading(true)
        design.setStatus(getString(R.string.shop_loading))
        try {
            // Each backend plan field is copied one-to-one into a `ShopPlan`.
            val plans = client?.fetchPlans(authStore.authData)?.map {
                ShopPlan(
                    id = it.id,
                    name = it.name,
                    content = it.content,
                    monthPrice = it.monthPrice,
                    quarterPrice = it.quarterPrice,
                    halfYearPrice = it.halfYearPrice,
                    yearPrice = it.yearPrice,
                    twoYearPrice = it.twoYearPrice,
                    threeYearPrice = it.threeYearPrice,
                    onetimePrice = it.onetimePrice,
                    resetPrice = it.resetPrice,
                    transferEnable = it.transferEnable,
                    speedLimit = it.speedLimit,
                    deviceLimit = it.deviceLimit,
                )
            } ?: emptyList()
            design.updatePlans(plans)
        } catch (e: Exception) {
            design.showToast(getErrorMessage(e), ToastDuration.Long)
        } finally {
            design.setLoading(false)
        }
    }

    private suspend fun loadOrders(design: ShopDesign) {
        val currentClient = client ?: return
        val authData = authStore.authData
        // A blank auth token shows the login-required toast and leaves the orders list and loading
        // flag unchanged.
        if (authData.isBlank()) {
            design.showToast(R.string.shop_login_required, ToastDuration.Long)
            return
        }
        design.setOrdersLoading(true)
        try {
            val orders = currentClient.fetchOrders(authData).map { order ->
                DesignOrder(
                    order.tradeNo, order.type, order.planId,
                    order.planName, order.period, order.totalAmount,
                    order.status, order.createdAt
                )
            }
            design.setOrders(orders)
        } catch (e: Exception) {
            design.showToast(getErrorMessage(e), ToastDuration.Long)
            // On failure the list is cleared so orders from an earlier load are not left on
            // screen.
            design.setOrders(emptyList())
        } finally {
            // Callers such as `processCheckout` and `doCancelOrder` rely on this line to clear the
            // loading flag they set before reloading.
            design.setOrdersLoading(false)
        }
    }

    private suspend fun handleRequest(design: ShopDesign, request: ShopDesign.Request) {
        when (request) {
            is ShopDesign.Request.BuyPlan -> handleBuyPlan(request.plan)

            is ShopDesign.Request.PayOrder -> {
                handlePayOrder(design, request.order)
            }

            is ShopDesign.Request.CancelOrder -> {
                handleCancelOrder(design, request.order)
            }

            // Reloads orders only; plans are reloaded just on `ActivityStart`.
            ShopDesign.Request.RefreshOrders -> loadOrders(design)

        }
    }

    private fun handleBuyPlan(plan: ShopPlan) {
        startActivity(PlanDetailActivity.intent(this, plan))
    }

    private suspend fun handlePayOrder(design: ShopDesign, order: DesignOrder) {
        design.setOrdersLoading(true)
        try {
            val currentClient = client
            // A null client counts the same as a backend that returns no payment methods.
            val paymentMethods = currentClient?.getPaymentMethods(authStore.authData) ?: emptyList()
            if (paymentMethods.isEmpty()) {
                design.showToast(R.string.order_error_generic, ToastDuration.Long)
                // The flag has to be cleared by hand here because this early return skips the
                // success path and this method has no `finally`.
                design.setOrdersLoading(false)
                return
            } else {
                // 取消 loading
                design.setOrdersLoading(false)
            }
            // 弹出支付方式选择对话框
            withContext(Dispatchers.Main) {
                // Shows the dialog and returns at once, so `handleRequest` does not wait for a
                // choice; for example, tapping the second name checks out with
                // `paymentMethods[1].id`.
                val items = paymentMethods.map { it.name }.toTypedArray()
                MaterialAlertDialogBuilder(this@ShopActivity)
                    .setTitle(R.string.shop_select_payment)
                    .setItems(items) { _, which ->
                        val method = paymentMethods[which]
                        // Runs in `lifecycleScope`, outside the `select` loop, so checkout can't
                        // block other requests and is cancelled together with the activity.
                        lifecycleScope.launch {
                            processCheckout(design, order.tradeNo, method.id)
                        }
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        } catch (e: Exception) {
            design.showToast(getErrorMessage(e), ToastDuration.Long)
            design.setOrdersLoading(false)
        }
    }

    private suspend fun processCheckout(design: ShopDesign, tradeNo: String, methodId: Int) {
        val currentClient = client ?: return
        val authData = authStore.authData
        if (authData.isBlank()) return
        design.setOrdersLoading(true)
        try {
            val result = currentClient.checkout(authData, tradeNo, methodId)
            // A type of -1 is treated as already paid and the orders are reloaded; types 0 and 1
            // carry a URL in `data` to open in the browser; any other type shows the generic
            // error.
            when (result.type) {
                -1 -> {
                    design.showToast(R.string.shop_payment_success, ToastDuration.Short)
                    // No explicit flag reset is needed here, because the `finally` block in
                    // `loadOrders` clears it.
                    loadOrders(design)
                }

                0, 1 -> {
                    // 如果有数据，打开支付链接；否则提示用户
                    val paymentData = result.data
                    if (!paymentData.isNullOrBlank()) {
                        openExternalBrowser(paymentData)
                    } else {
                        design.showToast(R.string.shop_invalid_payment_url, ToastDuration.Long)
                    }
                    design.setOrdersLoading(false)
                }

                else -> {
                    design.showToast(getString(R.string.order_error_generic), ToastDuration.Long)
                    design.setOrdersLoading(false)
                }
            }
        } catch (e: Exception) {
            design.showToast(getErrorMessage(e), ToastDuration.Long)
            design.setOrdersLoading(false)
        }
    }

    private suspend fun handleCancelOrder(design: ShopDesign, order: DesignOrder) {
        // Suspends until the user answers the confirmation, so the request loop handles nothing
        // else in the meantime.
        val confirmed = design.requestCancelOrderConfirm(order.tradeNo)
        if (!confirmed) return
        doCancelOrder(design, order.tradeNo)
    }

    private suspend fun doCancelOrder(design: ShopDesign, tradeNo: String) {
        val currentClient = client ?: return
        val authData = authStore.authData
        if (authData.isBlank()) return
        design.setOrdersLoading(true)
        try {
            val success = currentClient.cancelOrder(authData, tradeNo)
            if (success) {
                design.showToast(R.string.shop_order_cancelled, ToastDuration.Short)
                // As in checkout, the reload clears the loading flag when it finishes.
                loadOrders(design)
            } else {
                design.showToast(R.string.order_error_generic, ToastDuration.Long)
                design.setOrdersLoading(false)
            }
        } catch (e: Exception) {
            design.showToast(getErrorMessage(e), ToastDuration.Long)
            design.setOrdersLoading(false)
        }
    }

    /**
     * Uses the exception's own message and falls back to the generic order error text when that
     * message is null.
     */
    private fun getErrorMessage(e: Exception): String {
        return when (e) {
            is V2boardException -> e.message ?: getString(R.string.order_error_generic)
            else -> e.message ?: getString(R.string.order_error_generic)
        }
    }
}
