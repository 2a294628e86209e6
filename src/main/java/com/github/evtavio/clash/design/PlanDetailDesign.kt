/*
 * Shows one shop plan's billing periods as checkable buttons, tracks the chosen period's price and
 * any applied coupon, and displays the discounted final price. User actions leave as Request
 * values on the requests channel. setPlan rebuilds the buttons and resets all selection and coupon
 * state, so coupon results applied before it are wiped. The checked listener in init copies a
 * button's period key and price tags into fields, and updateFinalPrice recomputes from those
 * fields plus the coupon fields. Prices are integers in hundredths of a yuan.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.View
import android.view.ViewGroup
import com.github.evtavio.clash.design.databinding.DesignPlanDetailBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import com.google.android.material.button.MaterialButton
import java.util.Locale

class PlanDetailDesign(context: Context) : Design<PlanDetailDesign.Request>(context) {

    private val binding = DesignPlanDetailBinding
        .inflate(context.layoutInflater, context.root, false)

    override val root: View = binding.root

    /**
     * Stays null until a period button is checked, and while null the order click sends nothing.
     */
    private var selectedPeriodKey: String? = null
    private var selectedPrice: Int = 0
    private var couponCode: String? = null
    /**
     * 0 means no discount. updateFinalPrice treats 1 as a fixed amount off and 2 as a percentage
     * off.
     */
    private var couponType: Int = 0
    private var couponValue: Int = 0

    init {
        binding.self = this
        binding.activityBarLayout.applyFrom(context)

        binding.orderBtn.setOnClickListener {
            selectedPeriodKey?.let { key ->
                requests.trySend(Request.Order(key, couponCode))
            }
        }

        // Blank or whitespace-only input sends nothing. Coupon state changes only later, through
        // setCouponResult or clearCoupon.
        binding.applyCouponBtn.setOnClickListener {
            val code = binding.couponInput.text?.toString()?.trim()
            if (!code.isNullOrEmpty()) {
                requests.trySend(Request.CheckCoupon(code))
            }
        }

        binding.periodGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener
            val btn = group.findViewById<MaterialButton>(checkedId)
            selectedPeriodKey = btn?.tag as? String
            // A missing price tag yields 0, which makes updateFinalPrice hide the final price.
            selectedPrice = (btn?.getTag(R.id.tag_price) as? Int) ?: 0
            binding.orderBtn.isEnabled = selectedPeriodKey != null
            updateFinalPrice()
        }
    }

    /**
     * Truncates toward zero. For example, 12 dp at density 2.75 gives 33 px.
     */
    private fun dp(dp: Int): Int =
        (dp * context.resources.displayMetrics.density).toInt()

    private fun formatPrice(cents: Int): String =
        String.format(Locale.getDefault(), "¥%.2f", cents / 100.0)

    private fun updateFinalPrice() {
        // Without a chosen period, the final price stays hidden even if a coupon was applied.
        if (selectedPrice <= 0) {
            binding.finalPriceContainer.visibility = View.GONE
            return
        }
        val original = selectedPrice
        // coupon type 1 is a fixed amount off, type 2 a percentage off
        val final = when (couponType) {
            1 -> original - couponValue
            // The percentage cut truncates. For example, 2999 at 15% cuts 449.85 to 449, leaving
            // 2550. A fixed amount larger than the price, such as 2999 − 3000, is coerced up to 0.
            2 -> original - (original * couponValue / 100.0).toInt()
            else -> original
        }.coerceAtLeast(0)

        binding.finalPriceText.text = formatPrice(final)
        binding.finalPriceContainer.visibility = View.VISIBLE
    }

    fun clearCoupon() {
        couponCode = null
        couponType = 0
        couponValue = 0
        binding.couponStatus.visibility = View.GONE
        updateFinalPrice()
    }

    /**
     * All values are stored as given. An unknown type shows the status with empty discount text
     * and leaves the price unchanged.
     */
    fun setCouponResult(couponType: Int, couponValue: Int, couponCode: String?) {
        this.couponCode = couponCode
        this.couponType = couponType
        this.couponValue = couponValue
        val discountText = when (couponType) {
            1 -> "-" + formatPrice(couponValue)
            // The value is shown as a whole percent, so 15 becomes "-15%".
            2 -> "-$couponValue%"
            else -> ""
        }
        binding.couponStatus.text = context.getString(R.string.shop_coupon_applied_format, discountText)
        binding.couponStatus.visibility = View.VISIBLE
        updateFinalPrice()
    }

    fun setPlan(plan: ShopPlan) {
        binding.planName.text = plan.name

        if (!plan.content.isNullOrBlank()) {
            // API 24 and above needs the mode flag. Older devices fall back to the deprecated
            // one-argument overload.
            binding.planContent.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(plan.content, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(plan.content)
            }
            binding.planContentContainer.visibility = View.VISIBLE
        } else {
            binding.planContentContainer.visibility = View.GONE
        }

        binding.periodGroup.removeAllViews()

        // Each entry holds the period key sent in Order, the label and the price. Entries follow a
        // fixed order from month to one-time, and null prices are skipped. If every price is null,
        // no buttons appear and ordering stays disabled.
        val periods = mutableListOf<Triple<String, String, Int>>()
        plan.monthPrice?.let { periods.add(Triple("month_price", context.getString(R.string.shop_period_month), it)) }
        plan.quarterPrice?.let { periods.add(Triple("quarter_price", context.getString(R.string.shop_period_quarter), it)) }
        plan.halfYearPrice?.let { periods.add(Triple("half_year_price", context.getString(R.string.shop_period_half_year), it)) }
        plan.yearPrice?.let { periods.add(Triple("year_price", context.getString(R.string.shop_period_year), it)) }
        plan.twoYearPrice?.let { periods.add(Triple("two_year_price", context.getString(R.string.shop_period_two_year), it)) }
        plan.threeYearPrice?.let { periods.add(Triple("three_year_price", context.getString(R.string.shop_period_three_year), it)) }
        plan.onetimePrice?.let { periods.add(Triple("onetime_price", context.getString(R.string.shop_period_onetime), it)) }

        for ((key, label, price) in periods) {
            val button = MaterialButton(
                context,
                null,
                com.google.android.material.R.attr.materialButtonOutlinedStyle
            ).apply {
                // A generated id is needed because the checked listener receives only the id and
                // looks the button up with findViewById.
                id = View.generateViewId()
                text = "$label - ${formatPrice(price)}"
                tag = key
                setTag(R.id.tag_price, price)
                isCheckable = true
                isAllCaps = false
                insetTop = 0
                insetBottom = 0
                cornerRadius = dp(12)
                strokeWidth = dp(1)
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                setPadding(dp(16), 0, dp(16), 0)
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(48)
                ).apply {
                    bottomMargin = dp(8)
                }
            }
            binding.periodGroup.addView(button)
        }

        // The reset runs after the buttons are rebuilt, so the previous plan's selection and
        // coupon cannot carry over.
        selectedPeriodKey = null
        selectedPrice = 0
        couponCode = null
        couponType = 0
        couponValue = 0
        binding.orderBtn.isEnabled = false
        binding.couponInput.setText("")
        binding.couponStatus.visibility = View.GONE
        binding.finalPriceContainer.visibility = View.GONE
        binding.periodGroup.clearChecked()
    }

    /**
     * Order carries the checked period key and the applied coupon code, which is null without a
     * coupon. CheckCoupon carries the trimmed input.
     */
    sealed class Request {
        data class Order(val periodKey: String, val couponCode: String?) : Request()
        data class CheckCoupon(val code: String) : Request()
    }
}
