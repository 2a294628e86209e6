/*
 * Builds a shop screen with two pages, a list of plans and a list of orders, and a segment control
 * that switches between them. Taps on buy, pay and cancel, and pull-to-refresh on the orders list,
 * become Request values sent on the inherited requests channel. The caller then pushes state back
 * through the suspend setters, which hop to the main dispatcher before touching views. Each plans
 * or orders update also refreshes the empty-state views. A cancel-order confirmation suspends its
 * caller until the dialog gives an answer.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.common.compat.HtmlKt
import com.github.evtavio.clash.design.databinding.DesignShopBinding
import com.github.evtavio.clash.design.databinding.ItemOrderBinding
import com.github.evtavio.clash.design.databinding.ItemShopPlanBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * initialTab picks the page shown first and also makes each list update scroll the orders list to
 * its top; any value other than TAB_ORDERS behaves as TAB_PLANS.
 */
class ShopDesign(
    context: Context,
    private val initialTab: Int = TAB_PLANS
) : Design<ShopDesign.Request>(context) {

    companion object {
        const val TAB_PLANS = 0
        const val TAB_ORDERS = 1
    }

    private val binding = DesignShopBinding
        .inflate(context.layoutInflater, context.root, false)

    /**
     * trySend does not suspend, so the click handler returns at once; its result is not checked.
     */
    private val planAdapter = PlanAdapter { plan ->
        requests.trySend(Request.BuyPlan(plan))
    }

    private val orderAdapter = OrderAdapter(
        onPay = { order -> requests.trySend(Request.PayOrder(order)) },
        onCancel = { order -> requests.trySend(Request.CancelOrder(order)) },
    )

    override val root: View get() = binding.root

    /**
     * Each variant carries the item the user acted on, except RefreshOrders, which only asks for
     * the order list again.
     */
    sealed class Request {
        data class BuyPlan(val plan: ShopPlan) : Request()
        data class PayOrder(val order: DesignOrder) : Request()
        data class CancelOrder(val order: DesignOrder) : Request()
        object RefreshOrders : Request()
    }

    /**
     * Both adapters are attached before updateEmptyStates, so with zero items the screen starts on
     * the empty views while loading is true.
     */
    init {
        binding.self = this
        binding.loading = true
        binding.status = context.getString(R.string.shop_loading)

        binding.activityBarLayout.applyFrom(context)

        // Plans list
        binding.plansList.layoutManager = LinearLayoutManager(context)
        binding.plansList.adapter = planAdapter

        // Orders list
        binding.ordersList.layoutManager = LinearLayoutManager(context)
        binding.ordersList.adapter = orderAdapter
        binding.ordersRefresh.setOnRefreshListener {
            requests.trySend(Request.RefreshOrders)
        }

        setupSegmentControl()
        updateEmptyStates()
    }

    /**
     * Runs after every plans or orders update. post defers the scroll until the queued layout from
     * notifyDataSetChanged has run.
     */
    private fun scrollToOrdersIfNeeded() {
        if (initialTab == TAB_ORDERS) {
            binding.ordersList.post {
                binding.ordersList.scrollToPosition(0)
            }
        }
    }

    private fun setPageVisibility(showOrders: Boolean) {
        // Safe calls make this a no-op for any page view the inflated layout does not contain.
        binding.plansPage?.visibility = if (showOrders) View.GONE else View.VISIBLE
        binding.ordersPage?.visibility = if (showOrders) View.VISIBLE else View.GONE
    }

    private fun setupSegmentControl() {
        // Without a segment group no listener is set, and the pages keep whatever visibility the
        // layout gives them.
        val group = binding.segmentGroup ?: return
        val startOnOrders = initialTab == TAB_ORDERS

        // The listener is added before check below so that the first check also reaches it.
        // Unchecked events are dropped, because switching buttons also reports the old button as
        // unchecked.
        group.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            setPageVisibility(checkedId == R.id.btn_orders)
        }

        // With initialTab TAB_ORDERS, btn_orders is checked and the orders page shows while the
        // plans page is GONE.
        group.check(if (startOnOrders) R.id.btn_orders else R.id.btn_plans)
        // Sets the pages directly so they match the start tab even when check fires no callback,
        // as happens when the button is already checked.
        setPageVisibility(startOnOrders)
    }

    /**
     * Each list and its empty view are kept opposite. With no orders, the whole swipe-refresh
     * container is hidden along with the list.
     */
    private fun updateEmptyStates() {
        val hasPlans = planAdapter.itemCount > 0
        binding.plansList.visibility = if (hasPlans) View.VISIBLE else View.GONE
        binding.plansEmpty.visibility = if (hasPlans) View.GONE else View.VISIBLE

        val hasOrders = orderAdapter.itemCount > 0
        binding.ordersRefresh.visibility = if (hasOrders) View.VISIBLE else View.GONE
        binding.ordersEmpty.visibility = if (hasOrders) View.GONE else View.VISIBLE
    }

    /**
     * Like the other suspend setters, it can be called from any dispatcher, because view changes
     * run on the main dispatcher.
     */
    suspend fun setLoading(loading: Boolean) {
        withContext(Dispatchers.Main) {
            binding.loading = loading
        }
    }

    suspend fun setStatus(status: String) {
        withContext(Dispatchers.Main) {
            binding.status = status
        }
    }

    suspend fun updatePlans(plans: List<ShopPlan>) {
        withContext(Dispatchers.Main) {
            planAdapter.updatePlans(plans)
            updateEmptyStates()
            scrollToOrdersIfNeeded()
        }
    }

    suspend fun setOrders(orders: List<DesignOrder>) {
        withContext(Dispatchers.Main) {
            orderAdapter.setOrders(orders)
            updateEmptyStates()
            scrollToOrdersIfNeeded()
        }
    }

    suspend fun setOrdersLoading(loading: Boolean) {
        withContext(Dispatchers.Main) {
            binding.ordersRefresh.isRefreshing = loading
        }
    }

    /**
     * Returns true only for the positive button. The negative button and any other dismissal, such
     * as back or a tap outside, return false.
     */
    suspend fun requestCancelOrderConfirm(tradeNo: String): Boolean =
        withContext(Dispatchers.Main) {
            kotlinx.coroutines.suspendCancellableCoroutine { cont ->
                val dialog = MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.shop_cancel_order)
                    .setMessage(
                        context.getString(R.string.shop_cancel_order_confirm, tradeNo),
                    )
                    .setPositiveButton(R.string.ok) { _, _ -> cont.resume(true) }
                    .setNegativeButton(R.string.cancel) { _, _ -> cont.resume(false) }
                    .setOnDismissListener {
                        // A button click also dismisses the dialog and so fires this listener. The
                        // isCompleted check stops a second resume, which would throw. A cancelled
                        // continuation also counts as completed.
                        if (!cont.isCompleted) cont.resume(false)
                    }
                    .show()
                // If the caller is cancelled while the dialog is showing, the dialog is closed so
                // it does not outlive the request.
                cont.invokeOnCancellation { dialog.dismiss() }
            }
        }

    class OrderAdapter(
        private val onPay: (DesignOrder) -> Unit,
        private val onCancel: (DesignOrder) -> Unit,
    ) : RecyclerView.Adapter<OrderAdapter.ViewHolder>() {
        /**
         * Replaced as a whole by setOrders. The adapter keeps the caller's list reference.
         */
        private var orders: List<DesignOrder> = emptyList()

        override fun getItemCount(): Int = orders.size

        fun setOrders(orders: List<DesignOrder>) {
            this.orders = orders
            // Rebinds every row, because there is no diff against the old list.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemOrderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(orders[position])
        }

        inner class ViewHolder(private val binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Date only, in the default locale and time zone. Each holder has its own formatter,
             * used only from bind.
             */
            private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            /**
             * Maps the period keys to localized labels. An unrecognized key is shown as it is.
             */
            private fun getPeriodName(context: Context, period: String): String {
                return when (period) {
                    "month_price" -> context.getString(R.string.shop_period_month)
                    "quarter_price" -> context.getString(R.string.shop_period_quarter)
                    "half_year_price" -> context.getString(R.string.shop_period_half_year)
                    "year_price" -> context.getString(R.string.shop_period_year)
                    "two_year_price" -> context.getString(R.string.shop_period_two_year)
                    "three_year_price" -> context.getString(R.string.shop_period_three_year)
                    "onetime_price" -> context.getString(R.string.shop_period_onetime)
                    "reset_price" -> context.getString(R.string.shop_period_reset)
                    else -> period
                }
            }

            /**
             * Status codes 0 to 3 map to pending, paid, cancelled and completed. Any other code
             * shows the literal Unknown, while the color and background helpers below fall back to
             * pending styling.
             */
            private fun getStatusName(context: Context, status: Int): String {
                return when (status) {
                    0 -> context.getString(R.string.shop_order_status_pending)
                    1 -> context.getString(R.string.shop_order_status_paid)
                    2 -> context.getString(R.string.shop_order_status_cancelled)
                    3 -> context.getString(R.string.shop_order_status_completed)
                    else -> "Unknown"
                }
            }

            private fun getStatusColor(status: Int): Int {
                return when (status) {
                    0 -> R.color.order_status_pending
                    1 -> R.color.order_status_paid
                    2 -> R.color.order_status_cancelled
                    3 -> R.color.order_status_completed
                    else -> R.color.order_status_pending
                }
            }

            private fun getStatusBackground(status: Int): Int {
                return when (status) {
                    0 -> R.drawable.bg_chip_pending
                    1 -> R.drawable.bg_chip_paid
                    2 -> R.drawable.bg_chip_cancelled
                    3 -> R.drawable.bg_chip_completed
                    else -> R.drawable.bg_chip_pending
                }
            }

            private fun getStatusIndicatorBackground(status: Int): Int {
                return when (status) {
                    0 -> R.drawable.bg_icon_circle_warning
                    1 -> R.drawable.bg_icon_circle_info
                    2 -> R.drawable.bg_icon_circle_closed
                    3 -> R.drawable.bg_icon_circle_success
                    else -> R.drawable.bg_icon_circle_warning
                }
            }

            /**
             * Divides by 100 and keeps two decimals. For example, 1999 gives 19.99, or 19,99 in a
             * locale that uses a decimal comma.
             */
            private fun formatPrice(cents: Int): String {
                return String.format(Locale.getDefault(), "%.2f", cents / 100.0)
            }

            private fun bindStatus(context: Context, status: Int) {
                binding.orderStatus.text = getStatusName(context, status)
                binding.orderStatus.setTextColor(context.getColor(getStatusColor(status)))
                binding.orderStatus.setBackgroundResource(getStatusBackground(status))
                binding.statusIndicator.setBackgroundResource(
                    getStatusIndicatorBackground(status),
                )
            }

            /**
             * Only pending orders (status 0) show the pay and cancel buttons. The listeners are
             * reattached on each bind, so they capture the order of that bind and not the one a
             * recycled holder last showed.
             */
            private fun bindActionButtons(order: DesignOrder) {
                val canPay = order.status == 0
                binding.actionButtons.visibility = if (canPay) View.VISIBLE else View.GONE
                if (!canPay) return

                binding.payButton.setOnClickListener { onPay(order) }
                binding.cancelButton.setOnClickListener { onCancel(order) }
            }

            fun bind(order: DesignOrder) {
                val context = binding.root.context
                // The elvis operator binds looser than plus, so a null planName with planId 7
                // gives "Plan #7".
                binding.orderPlanName.text = order.planName ?: "Plan #" + order.planId
                binding.orderTradeNo.text = "#" + order.tradeNo
                binding.orderPeriod.text = getPeriodName(context, order.period)
                binding.orderAmount.text = formatPrice(order.totalAmount)
                // createdAt is treated as seconds and scaled to milliseconds. For example, 86400
                // formats as 1970-01-02 in a UTC time zone.
                binding.orderDate.text = dateFormat.format(Date(order.createdAt * 1000))

                bindStatus(context, order.status)
                bindActionButtons(order)
            }
        }
    }

    class PlanAdapter(
        val onBuy: (ShopPlan) -> Unit,
    ) : RecyclerView.Adapter<PlanAdapter.ViewHolder>() {
        /**
         * updatePlans copies the elements in, so later changes to the caller's list do not reach
         * the adapter.
         */
        private val plans = mutableListOf<ShopPlan>()

        override fun getItemCount(): Int = plans.size

        fun updatePlans(plans: List<ShopPlan>) {
            this.plans.clear()
            this.plans.addAll(plans)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemShopPlanBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val plan = plans[position]
            val context = holder.binding.root.context
            val binding = holder.binding

            binding.planName.text = plan.name
            bindPriceBadge(binding, plan, context)
            bindContent(binding, plan)
            bindTrafficAndSpeed(binding, plan, context)

            // Reassigned on each bind, so a recycled row buys the plan it currently shows.
            binding.buyButton.setOnClickListener {
                onBuy(plan)
            }
        }

        private fun bindPriceBadge(
            binding: ItemShopPlanBinding,
            plan: ShopPlan,
            context: Context,
        ) {
            // The badge appears only when at least one purchase price is set. It shows the
            // smallest one through the same cents-to-decimal formatting as orders.
            val lowestPrice = getLowestPrice(plan)
            if (lowestPrice != null) {
                binding.planPriceBadge.text =
                    context.getString(R.string.shop_price_format, formatPrice(lowestPrice))
                binding.planPriceBadge.visibility = View.VISIBLE
            } else {
                binding.planPriceBadge.visibility = View.GONE
            }
        }

        private fun bindContent(binding: ItemShopPlanBinding, plan: ShopPlan) {
            // Blank or null content hides the view and clears its text, so a recycled row keeps no
            // stale description.
            if (!plan.content.isNullOrBlank()) {
                binding.planContent.text = parseHtml(plan.content)
                binding.planContent.visibility = View.VISIBLE
            } else {
                binding.planContent.text = ""
                binding.planContent.visibility = View.GONE
            }
        }

        @Suppress("DEPRECATION")
        private fun parseHtml(html: String): CharSequence {
            // From API N on, fromHtmlCompat is used. Older releases fall back to the deprecated
            // single-argument Html.fromHtml.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                HtmlKt.fromHtmlCompat(html)
            } else {
                android.text.Html.fromHtml(html)
            }
        }

        private fun bindTrafficAndSpeed(
            binding: ItemShopPlanBinding,
            plan: ShopPlan,
            context: Context,
        ) {
            // A null transferEnable leaves the text empty, while zero or a negative value shows
            // the unlimited label.
            binding.planTraffic.text = formatTraffic(plan.transferEnable, context) ?: ""
            // A null speedLimit leaves the text empty; any other value is put into the speed
            // format string.
            binding.planSpeed.text = plan.speedLimit?.let {
                context.getString(R.string.shop_speed_format, it)
            } ?: ""
            // A null, zero or negative device limit shows the unlimited label. For example, 3
            // gives the limit format with 3.
            val deviceLimit = plan.deviceLimit?.takeIf { it > 0 }
            binding.planDeviceLimit.text = deviceLimit?.let {
                context.getString(R.string.shop_device_limit_format, it)
            } ?: context.getString(R.string.shop_device_limit_unlimited)
        }

        private fun formatPrice(cents: Int): String {
            return String.format(Locale.getDefault(), "%.2f", cents / 100.0)
        }

        private fun formatTraffic(bytes: Long?, context: Context): String? {
            if (bytes == null) return null
            if (bytes <= 0) {
                return context.getString(R.string.shop_traffic_unlimited)
            }
            // Only amounts of at least 1 GiB are scaled down to GiB
            var amount = bytes.toDouble()
            if (amount >= 1024.0 * 1024.0 * 1024.0) {
                amount /= 1024.0 * 1024.0 * 1024.0
            }
            // Whole values drop their decimals, so 10737418240 bytes gives 10. A fraction keeps
            // two places, so 1610612736 bytes gives 1.50.
            val value = if (amount % 1.0 == 0.0) {
                amount.toLong().toString()
            } else {
                String.format(Locale.getDefault(), "%.2f", amount)
            }
            return context.getString(R.string.shop_traffic_format, value)
        }

        private fun getLowestPrice(plan: ShopPlan): Int? {
            val prices = listOfNotNull(
                plan.monthPrice,
                plan.quarterPrice,
                plan.halfYearPrice,
                plan.yearPrice,
                plan.twoYearPrice,
                plan.threeYearPrice,
                plan.onetimePrice,
            )
            // This is the lowest price across the periods the plan can be bought for, one-time
            // included (a traffic reset is no way to buy it). Null when the plan sets no price,
            // which hides the badge.
            return prices.minOrNull()
        }

        /**
         * Only holds the row binding; all binding work is done by the adapter.
         */
        class ViewHolder(val binding: ItemShopPlanBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
