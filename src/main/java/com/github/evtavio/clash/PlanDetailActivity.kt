/*
 * Shows one shop plan that arrives as intent extras and drives ordering and paying for it. The
 * companion's intent() flattens a ShopPlan into extras. main() rebuilds the plan with
 * getPlanFromIntent, hands it to PlanDetailDesign, then loops over the design's request channel.
 * An Order request runs a confirmation dialog, createOrder, a payment-method fetch, a picker
 * dialog and checkout, whose result either finishes the activity or opens a payment URL in the
 * browser. A CheckCoupon request validates a code for the plan. The handlers share client,
 * currentPlan and the single progressDialog, all set up in main().
 */
package com.github.evtavio.clash

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.github.evtavio.clash.design.PlanDetailDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.ShopPlan
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.net.CheckoutResult
import com.github.evtavio.clash.net.PaymentMethod
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.net.V2boardException
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.util.openExternalBrowser
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.lifecycle.lifecycleScope
import kotlin.coroutines.resume

class PlanDetailActivity : BaseActivity<PlanDetailDesign>() {

    /**
     * Stays null until main() passes the login and plan-id checks, so every handler reads it
     * through a null check or a safe call.
     */
    private var client: V2boardClient? = null
    private val authStore by lazy(LazyThreadSafetyMode.NONE) { AuthStore(this) }
    /**
     * At most one progress dialog is tracked: showProgress dismisses any earlier one before
     * replacing it, and hideProgress clears the field.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Set once in main() from the rebuilt plan. While it is null, handleCheckCoupon returns
     * silently and handleOrder shows an error.
     */
    private var currentPlan: ShopPlan? = null

    override suspend fun main() {
        if (!authStore.isLoggedIn()) {
            Toast.makeText(this, R.string.shop_login_required, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // A missing plan_id extra reads as -1, so any negative id closes the activity before a
        // design is set.
        val planId = intent.getIntExtra(EXTRA_PLAN_ID, -1)
        if (planId < 0) {
            finish()
            return
        }

        val planName = intent.getStringExtra(EXTRA_PLAN_NAME)
        // Falls back to a generic title when there is no name extra. The title is set again from
        // the rebuilt plan further down.
        setTitle(planName ?: getString(R.string.shop_plan_detail))

        val design = PlanDetailDesign(this)
        setContentDesign(design)

        client = V2boardClient(authStore.baseUrl)

        val plan = getPlanFromIntent()
        if (plan == null) {
            showToast(R.string.shop_error_generic, ToastDuration.Long)
            finish()
            return
        }
        currentPlan = plan
        setTitle(plan.name)
        design.setPlan(plan)

        // Each select waits for one request and awaits its handler before taking the next, so
        // order flows and coupon checks run one after another. The checkout step is launched
        // separately from the payment dialog and runs outside this loop.
        while (isActive) {
            select {
                design.requests.onReceive { request ->
                    when (request) {
                        is PlanDetailDesign.Request.Order -> {
                            handleOrder(design, request.periodKey, request.couponCode)
                        }
                        is PlanDetailDesign.Request.CheckCoupon -> {
                            handleCheckCoupon(design, request.code)
                        }
                    }
                }
            }
        }
    }

    /**
     * Missing extras read as -1 and takeIf turns them into null, which mirrors intent() writing
     * only non-null fields. For example, no quarter_price extra gives -1 and then null, while a
     * stored 0 passes as 0. A missing name becomes an empty string.
     */
    private fun getPlanFromIntent(): ShopPlan? {
        val id = intent.getIntExtra(EXTRA_PLAN_ID, -1)
        if (id < 0) return null
        return ShopPlan(
            id = id,
            name = intent.getStringExtra(EXTRA_PLAN_NAME) ?: "",
            content = intent.getStringExtra(EXTRA_PLAN_CONTENT),
            monthPrice = intent.getIntExtra(EXTRA_MONTH_PRICE, -1).takeIf { it >= 0 },
            quarterPrice = intent.getIntExtra(EXTRA_QUARTER_PRICE, -1).takeIf { it >= 0 },
            halfYearPrice = intent.getIntExtra(EXTRA_HALF_YEAR_PRICE, -1).takeIf { it >= 0 },
            yearPrice = intent.getIntExtra(EXTRA_YEAR_PRICE, -1).takeIf { it >= 0 },
            twoYearPrice = intent.getIntExtra(EXTRA_TWO_YEAR_PRICE, -1).takeIf { it >= 0 },
            threeYearPrice = intent.getIntExtra(EXTRA_THREE_YEAR_PRICE, -1).takeIf { it >= 0 },
            onetimePrice = intent.getIntExtra(EXTRA_ONETIME_PRICE, -1).takeIf { it >= 0 },
            resetPrice = intent.getIntExtra(EXTRA_RESET_PRICE, -1).takeIf { it >= 0 },
            transferEnable = intent.getLongExtra(EXTRA_TRANSFER_ENABLE, -1).takeIf { it >= 0 },
            speedLimit = intent.getIntExtra(EXTRA_SPEED_LIMIT, -1).takeIf { it >= 0 },
            deviceLimit = intent.getIntExtra(EXTRA_DEVICE_LIMIT, -1).takeIf { it >= 0 },
        )
    }

    /**
     * On success the design records the coupon type, value and code. Any exception clears the
     * applied coupon instead; a V2boardException's own message is shown when it has one. With a
     * null client the call yields null and nothing happens.
     */
    private suspend fun handleCheckCoupon(design: PlanDetailDesign, code: String) {
        val plan = currentPlan ?: return
        try {
            val coupon = client?.checkCoupon(authStore.authData, code, plan.id)
            if (coupon != null) {
                design.setCouponResult(coupon.type, coupon.value, code)
                showToast(R.string.shop_coupon_applied, ToastDuration.Short)
            }
        } catch (e: V2boardException) {
            design.clearCoupon()
            showToast(e.message ?: getString(R.string.shop_coupon_invalid), ToastDuration.Long)
        } catch (e: Exception) {
            design.clearCoupon()
            showToast(R.string.shop_coupon_invalid, ToastDuration.Long)
        }
    }

    /**
     * Creates an order only after the user confirms, the client exists and authData is not blank.
     * Each failed check shows a toast and returns before any progress dialog appears.
     */
    private suspend fun handleOrder(design: PlanDetailDesign, periodKey: String, couponCode: String?) {
        val plan = currentPlan
        if (plan == null) {
            showToast("Error: Plan data not available", ToastDuration.Long)
            return
        }

        val confirmed = confirmOrder()
        if (!confirmed) return

        val currentClient = client
        if (currentClient == null) {
            showToast("Error: API client not initialized", ToastDuration.Long)
            return
        }

        val authData = authStore.authData
        if (authData.isBlank()) {
            showToast("Error: Not authenticated, please login again", ToastDuration.Long)
            return
        }

        showProgress(getString(R.string.shop_creating_order))
        try {
            val tradeNo = currentClient.createOrder(authData, plan.id, periodKey, couponCode)
            // On success the progress dialog stays up; selectPaymentMethod hides it once the
            // payment methods have been fetched.
            selectPaymentMethod(tradeNo)
        } catch (e: V2boardException) {
            hideProgress()
            showToast(e.message ?: getString(R.string.shop_error_generic), ToastDuration.Long)
        } catch (e: Exception) {
            hideProgress()
            showToast("Error: ${e.message ?: e.toString()}", ToastDuration.Long)
        }
    }

    // Suspends until the user confirms (true) or dismisses (false) the order dialog.
    private suspend fun confirmOrder(): Boolean {
        return withContext(Dispatchers.Main) {
            // The dialog is built on the main thread. Each button and the cancel listener check
            // cont.isActive, so a later callback cannot resume a continuation that has already
            // been resumed.
            suspendCancellableCoroutine { cont ->
                MaterialAlertDialogBuilder(this@PlanDetailActivity)
                    .setTitle(R.string.shop_confirm_order)
                    .setMessage(R.string.shop_confirm_order_message)
                    .setPositiveButton(R.string.ok) { _, _ -> if (cont.isActive) cont.resume(true) }
                    .setNegativeButton(R.string.cancel) { _, _ -> if (cont.isActive) cont.resume(false) }
                    .setOnCancelListener { if (cont.isActive) cont.resume(false) }
                    .show()
            }
        }
    }

    private suspend fun showProgress(message: String) {
        withContext(Dispatchers.Main) {
            progressDialog?.dismiss()
            progressDialog = ProgressDialog(this@PlanDetailActivity).apply {
                setMessage(message)
                // Not cancelable, so the back key cannot close it; only hideProgress or a later
                // showProgress removes it.
                setCancelable(false)
                show()
            }
        }
    }

    private suspend fun hideProgress() {
        withContext(Dispatchers.Main) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    private suspend fun showToast(messageRes: Int, duration: ToastDuration) {
        design?.showToast(messageRes, duration)
    }

    private suspend fun showToast(message: String, duration: ToastDuration) {
        design?.showToast(message, duration)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a progress dialog that is still showing when the activity is destroyed.
        progressDialog?.dismiss()
    }

    private suspend fun selectPaymentMethod(tradeNo: String) {
        try {
            // A null client gives an empty list, which is reported the same way as a server that
            // returns no methods.
            val methods = client?.getPaymentMethods(authStore.authData) ?: emptyList()
            hideProgress()

            if (methods.isEmpty()) {
                showToast(R.string.shop_no_payment_methods, ToastDuration.Long)
                return
            }

            // Switches to the main thread because showPaymentDialog builds and shows a dialog
            // directly.
            withContext(Dispatchers.Main) {
                showPaymentDialog(methods, tradeNo)
            }
        } catch (e: Exception) {
            // Any failure, including from the fetch, hides the progress dialog still left over
            // from handleOrder.
            hideProgress()
            showToast(e.message ?: getString(R.string.shop_error_generic), ToastDuration.Long)
        }
    }

    private fun showPaymentDialog(methods: List<PaymentMethod>, tradeNo: String) {
        // The names array keeps the order of methods, so the picked index maps straight back to
        // methods[which]. A pick launches checkout in lifecycleScope, outside the request loop.
        // Cancel only closes the dialog and does nothing with tradeNo.
        val names = methods.map { it.name }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle(R.string.shop_select_payment)
            .setItems(names) { _, which -> lifecycleScope.launch { checkout(tradeNo, methods[which].id) } }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private suspend fun checkout(tradeNo: String, methodId: Int) {
        // The progress dialog is shown first, and every exit path below hides it again before any
        // toast.
        showProgress(getString(R.string.shop_payment_redirect))
        val currentClient = client
        if (currentClient == null) {
            hideProgress()
            showToast("Error: API client not initialized", ToastDuration.Long)
            return
        }
        try {
            val result = currentClient.checkout(authStore.authData, tradeNo, methodId)
            hideProgress()
            handleCheckoutResult(result)
        } catch (e: V2boardException) {
            hideProgress()
            showToast(e.message ?: getString(R.string.shop_error_generic), ToastDuration.Long)
        } catch (e: Exception) {
            hideProgress()
            showToast("Error: ${e.message ?: e.toString()}", ToastDuration.Long)
        }
    }

    /**
     * -1 shows a success toast and finishes. Types 0 and 1 both treat data as a URL: a non-blank
     * one is opened in the browser and the activity finishes, while a null or blank one keeps the
     * activity open with an error. Any other type is reported with its number.
     */
    private suspend fun handleCheckoutResult(result: CheckoutResult) {
        when (result.type) {
            -1 -> { showToast(R.string.shop_payment_success, ToastDuration.Short); finish() }
            0, 1 -> {
                val paymentUrl = result.data
                if (!paymentUrl.isNullOrBlank()) {
                    openExternalBrowser(paymentUrl)
                    finish()
                } else {
                    showToast(R.string.shop_invalid_payment_url, ToastDuration.Long)
                }
            }
            else -> { showToast("Error: Unknown payment result type: ${result.type}", ToastDuration.Long) }
        }
    }

    companion object {
        private const val EXTRA_PLAN_ID = "plan_id"
        private const val EXTRA_PLAN_NAME = "plan_name"
        private const val EXTRA_PLAN_CONTENT = "plan_content"
        private const val EXTRA_MONTH_PRICE = "month_price"
        private const val EXTRA_QUARTER_PRICE = "quarter_price"
        private const val EXTRA_HALF_YEAR_PRICE = "half_year_price"
        private const val EXTRA_YEAR_PRICE = "year_price"
        private const val EXTRA_TWO_YEAR_PRICE = "two_year_price"
        private const val EXTRA_THREE_YEAR_PRICE = "three_year_price"
        private const val EXTRA_ONETIME_PRICE = "onetime_price"
        private const val EXTRA_RESET_PRICE = "reset_price"
        private const val EXTRA_TRANSFER_ENABLE = "transfer_enable"
        private const val EXTRA_SPEED_LIMIT = "speed_limit"
        private const val EXTRA_DEVICE_LIMIT = "device_limit"

        /**
         * Writes only the plan's non-null fields, so absent values come back as null from
         * getPlanFromIntent. Content is cut to its first 20,000 characters, so longer text comes
         * back shortened.
         */
        fun intent(context: Context, plan: ShopPlan): Intent =
            Intent(context, PlanDetailActivity::class.java).apply {
                putExtra(EXTRA_PLAN_ID, plan.id)
                putExtra(EXTRA_PLAN_NAME, plan.name)
                plan.content?.let { putExtra(EXTRA_PLAN_CONTENT, it.take(20_000)) }
                plan.monthPrice?.let { putExtra(EXTRA_MONTH_PRICE, it) }
                plan.quarterPrice?.let { putExtra(EXTRA_QUARTER_PRICE, it) }
                plan.halfYearPrice?.let { putExtra(EXTRA_HALF_YEAR_PRICE, it) }
                plan.yearPrice?.let { putExtra(EXTRA_YEAR_PRICE, it) }
                plan.twoYearPrice?.let { putExtra(EXTRA_TWO_YEAR_PRICE, it) }
                plan.threeYearPrice?.let { putExtra(EXTRA_THREE_YEAR_PRICE, it) }
                plan.onetimePrice?.let { putExtra(EXTRA_ONETIME_PRICE, it) }
                plan.resetPrice?.let { putExtra(EXTRA_RESET_PRICE, it) }
                plan.transferEnable?.let { putExtra(EXTRA_TRANSFER_ENABLE, it) }
                plan.speedLimit?.let { putExtra(EXTRA_SPEED_LIMIT, it) }
                plan.deviceLimit?.let { putExtra(EXTRA_DEVICE_LIMIT, it) }
            }
    }
}
