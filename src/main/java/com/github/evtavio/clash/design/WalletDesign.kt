package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.databinding.DesignWalletBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.roundToInt

class WalletDesign(context: Context) : Design<WalletDesign.Request>(context) {

	sealed class Request {
		data class Recharge(val amount: Int) : Request() // amount in cents
		data class Transfer(val amount: Int) : Request() // amount in cents
	}

	private val binding: DesignWalletBinding = DesignWalletBinding.inflate(context.layoutInflater, context.root, false)

	private var selectedCard: MaterialCardView? = null
	private var selectedAmount: Int? = null // in cents
	private val defaultStrokeColor = context.getColor(R.color.md_grey_300)
	private val selectedStrokeColor = context.getColor(R.color.md_blue_600)

	override val root: View
		get() = binding.root

	init {
		binding.self = this
		// Loading stays on until setLoading(false) is called.
		binding.loading = true
		binding.status = context.getString(R.string.shop_loading)

		binding.activityBarLayout.applyFrom(context)

		// Setup amount card click listeners
		binding.amountCard10.setOnClickListener { selectAmountCard(binding.amountCard10, 10) }
		binding.amountCard50.setOnClickListener { selectAmountCard(binding.amountCard50, 50) }
		binding.amountCard100.setOnClickListener { selectAmountCard(binding.amountCard100, 100) }
		binding.amountCard200.setOnClickListener { selectAmountCard(binding.amountCard200, 200) }
		binding.amountCard500.setOnClickListener { selectAmountCard(binding.amountCard500, 500) }
		binding.amountCardCustom.setOnClickListener { selectCustomAmount() }

		// Setup button click listeners
		binding.rechargeButton.setOnClickListener {
			// A selected card takes precedence over typed text. Typed text is parsed as yuan and
			// rounded to cents, e.g. "12.5" becomes 1250 and "19.99" 1999.
			val amount = selectedAmount ?: binding.rechargeAmountInput.text?.toString()?.toDoubleOrNull()?.let { (it * 100).roundToInt() }
			// Zero, negative or unparsable amounts send nothing.
			amount?.takeIf { it > 0 }?.let {
				requests.trySend(Request.Recharge(it))
			}
		}

		binding.transferButton.setOnClickListener {
			requests.trySend(Request.Transfer(0))
		}
	}

	private fun dpToPx(dp: Int): Int {
		// The result is truncated toward zero; at density 2.75, 1dp gives 2px.
		return (dp * context.resources.displayMetrics.density).toInt()
	}

	private fun selectAmountCard(card: MaterialCardView, amount: Int) {
		// Remove selection from previous card
		selectedCard?.apply {
			strokeColor = defaultStrokeColor
			strokeWidth = dpToPx(1)
			cardElevation = 0f
		}

		// Reset custom card
		binding.amountCardCustom.apply {
			// The custom card is reset here because selectedCard never points at it.
			strokeColor = defaultStrokeColor
			strokeWidth = dpToPx(1)
		}

		// Select new card
		card.apply {
			strokeColor = selectedStrokeColor
			strokeWidth = dpToPx(2)
			cardElevation = dpToPx(4).toFloat()
		}

		selectedCard = card
		// Cards carry whole yuan; 50 is stored as 5000 cents.
		selectedAmount = amount * 100 // Convert to cents

		// Hide custom amount input and show selected amount
		binding.customAmountLayout.visibility = android.view.View.GONE
		binding.selectedAmountContainer.visibility = android.view.View.VISIBLE
		binding.selectedAmountText.text = "¥$amount"
	}

	private fun selectCustomAmount() {
		// Remove selection from previous card
		selectedCard?.apply {
			strokeColor = defaultStrokeColor
			strokeWidth = dpToPx(1)
			cardElevation = 0f
		}
		// With no card selected, the recharge button falls back to the typed amount.
		selectedCard = null
		selectedAmount = null

		// Select custom card
		binding.amountCardCustom.apply {
			strokeColor = selectedStrokeColor
			strokeWidth = dpToPx(2)
		}

		// Show custom amount input and hide selected amount
		binding.customAmountLayout.visibility = android.view.View.VISIBLE
		binding.selectedAmountContainer.visibility = android.view.View.GONE

		// Focus on input
		binding.rechargeAmountInput.requestFocus()
	}

	fun getRechargeAmount(): Int? {
		// Unlike the recharge button, this ignores any selected card and returns null for zero,
		// negative or unparsable input.
		return binding.rechargeAmountInput.text?.toString()?.toDoubleOrNull()?.takeIf { it > 0.0 }?.let { (it * 100).roundToInt() }
	}

	/**
	 * Set balance information
	 * @param balance Balance in cents
	 * @param commissionBalance Commission balance in cents
	 */
	suspend fun setBalance(balance: Int, commissionBalance: Int) {
		withContext(Dispatchers.Main) {
			binding.balanceAmount.text = formatPrice(balance)
			binding.commissionAmount.text = formatPrice(commissionBalance)

			// Enable/disable transfer button based on commission balance
			binding.transferButton.isEnabled = commissionBalance > 0
		}
	}

	/**
	 * Set loading state
	 */
	suspend fun setLoading(loading: Boolean) {
		withContext(Dispatchers.Main) {
			binding.loading = loading
		}
	}

	/**
	 * Set status message
	 */
	suspend fun setStatus(status: String) {
		withContext(Dispatchers.Main) {
			binding.status = status
		}
	}

	private fun formatPrice(cents: Int): String {
		// Cents are shown with two decimals in the device locale, e.g. 12345 renders as "123.45
		// CNY", or with a decimal comma in some locales.
		return String.format(Locale.getDefault(), "%.2f CNY", cents / 100.0)
	}
}
