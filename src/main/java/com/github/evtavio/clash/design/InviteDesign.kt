/*
 * Builds the invite screen: it shows invite codes, commission statistics and a log of commission
 * entries, and turns user actions into `Request` values sent on the `requests` channel. The caller
 * feeds data back through the suspend setters, which switch to the main thread before touching
 * views. `setInviteData` also stores the commission balance in cents, which `showTransferDialog`
 * later uses to prefill and check the transfer amount. Two nested adapters each hold a replaceable
 * list and rebind every row whenever it is swapped.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.design.databinding.DesignInviteBinding
import com.github.evtavio.clash.design.databinding.ItemCommissionLogBinding
import com.github.evtavio.clash.design.databinding.ItemInviteCodeBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class InviteDesign(context: Context) : Design<InviteDesign.Request>(context) {

    /**
     * User actions this screen emits. `TransferToBalance` carries cents: a positive amount when
     * valid, 0 when there was no balance to transfer, and -1 when the input was unusable or too
     * large.
     */
    sealed class Request {
        object GenerateCode : Request()
        data class CopyCode(val code: String) : Request()
        data class CopyInviteLink(val code: String) : Request()
        data class TransferToBalance(val amountCents: Int) : Request()
        object Refresh : Request()
    }

    private val binding = DesignInviteBinding.inflate(context.layoutInflater, context.root, false)

    /**
     * Row buttons pass the row's code string straight into a request. `trySend` does not suspend,
     * so it can be called from click listeners.
     */
    private val codeAdapter = InviteCodeAdapter(
        onCopyCode = { code -> requests.trySend(Request.CopyCode(code)) },
        onCopyLink = { code -> requests.trySend(Request.CopyInviteLink(code)) }
    )

    private val logAdapter = CommissionLogAdapter()

    override val root: View
        get() = binding.root

    /**
     * Set only by `setInviteData`. It stays 0 until the first data load, so the transfer dialog
     * refuses to open before then.
     */
    private var currentCommissionBalance = 0 // 分

    init {
        // Exposes this design to the layout's data-binding expressions.
        binding.self = this

        binding.activityBarLayout.applyFrom(context)
        binding.scrollRoot.bindAppBarElevation(binding.activityBarLayout)

        binding.codeList.layoutManager = LinearLayoutManager(context)
        binding.codeList.adapter = codeAdapter
        // Nested scrolling is off so both lists scroll with the outer scroll view rather than on
        // their own.
        binding.codeList.isNestedScrollingEnabled = false
        binding.logList.layoutManager = LinearLayoutManager(context)
        binding.logList.adapter = logAdapter
        binding.logList.isNestedScrollingEnabled = false

        binding.swipeRefresh.setOnRefreshListener {
            requests.trySend(Request.Refresh)
        }

        binding.generateButton.setOnClickListener {
            requests.trySend(Request.GenerateCode)
        }

        binding.transferButton.setOnClickListener {
            showTransferDialog()
        }
    }

    /**
     * Renders cents as yuan with two decimals in the default locale, for example 1999 gives
     * "¥19.99", and some locales give "¥19,99".
     */
    private fun formatPrice(cents: Int): String {
        return "¥${String.format(Locale.getDefault(), "%.2f", cents / 100.0)}"
    }

    private fun showTransferDialog() {
        // With no balance, the dialog is skipped and a 0-cent request lets the handler respond
        // instead.
        if (currentCommissionBalance <= 0) {
            requests.trySend(Request.TransferToBalance(0))
            return
        }
        // A balance of 1234 cents gives 12.34, which is prefilled as "12.34".
        val maxYuan = currentCommissionBalance / 100.0
        val message = context.getString(
            R.string.invite_transfer_message,
            formatPrice(currentCommissionBalance)
        )

        val dialogLayout =
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // These padding values are raw pixels, not dp.
                setPadding(64, 32, 64, 0)
            }

        val amountInput =
            EditText(context).apply {
                hint = context.getString(R.string.invite_transfer_amount_hint)
                inputType = android.text.InputType.TYPE_CLASS_NUMBER or
                    android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL
                setText(String.format(Locale.getDefault(), "%.2f", maxYuan))
                // Selecting the prefilled amount lets typing replace it outright.
                selectAll()
            }
        dialogLayout.addView(amountInput)

        val transferAllButton =
            MaterialButton(
                context,
                null,
                com.google.android.material.R.attr.borderlessButtonStyle
            ).apply {
                text = context.getString(R.string.invite_transfer_all)
            }
        // Restores the full balance if the user has edited the field.
        transferAllButton.setOnClickListener {
            amountInput.setText(String.format(Locale.getDefault(), "%.2f", maxYuan))
            amountInput.selectAll()
        }
        dialogLayout.addView(transferAllButton)

        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.invite_transfer_title)
            .setMessage(message)
            .setView(dialogLayout)
            .setPositiveButton(R.string.ok) { _, _ ->
                // The pre-filled amount has the locale's decimal separator, which may be a comma.
                val amount = amountInput.text.toString().replace(',', '.').toDoubleOrNull()
                // Unparseable, zero or negative input falls through to the -1 request.
                if (amount != null && amount > 0) {
                    // Converts yuan to cents, rounded to the nearest cent: 19.99 gives 1999.
                    val amountCents = (amount * 100).roundToInt()
                    // Compares in cents so the full prefilled amount always passes. With a balance
                    // of 1234, input "12,34" becomes 1234 and is sent, while "20" becomes 2000 and
                    // sends -1.
                    if (amountCents <= currentCommissionBalance) {
                        requests.trySend(Request.TransferToBalance(amountCents))
                    } else {
                        requests.trySend(Request.TransferToBalance(-1))
                    }
                } else {
                    requests.trySend(Request.TransferToBalance(-1))
                }
            }.setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Suspends until the user answers a confirmation dialog: it returns true only when OK is
     * pressed and false otherwise. OK resumes first, and the dismissal that follows finds the
     * continuation already completed.
     */
    suspend fun requestGenerateCodeConfirm(): Boolean {
        return suspendCancellableCoroutine { cont ->
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.invite_generate_code)
                .setMessage(R.string.invite_generate_code_confirm)
                .setPositiveButton(R.string.ok) { _, _ ->
                    cont.resume(true)
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                }
                .show()
                .also { dialog ->
                    dialog.setOnDismissListener {
                        // Any dismissal that did not confirm resumes with false
                        if (!cont.isCompleted) {
                            // Covers Cancel, back, and tapping outside the dialog, since the
                            // Cancel handler itself does nothing.
                            cont.resume(false)
                        }
                    }
                    // When the calling coroutine is cancelled, the dialog is closed. The cancelled
                    // continuation already counts as completed, so the dismiss listener does not
                    // resume it again.
                    cont.invokeOnCancellation {
                        dialog.dismiss()
                    }
                }
        }
    }

    /**
     * Can be called from any coroutine. The empty view and the list are toggled together so
     * exactly one of them is visible.
     */
    suspend fun setCommissionLogs(logs: List<DesignCommissionLog>) {
        withContext(Dispatchers.Main) {
            logAdapter.setLogs(logs)
            binding.emptyLogView.visibility = if (logs.isEmpty()) View.VISIBLE else View.GONE
            binding.logList.visibility = if (logs.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Refreshes codes and statistics in one main-thread pass. The commission amounts are taken as
     * cents and formatted as yuan.
     */
    suspend fun setInviteData(data: DesignInviteData) {
        withContext(Dispatchers.Main) {
            codeAdapter.setCodes(data.codes)

            binding.emptyCodeView.visibility = if (data.codes.isEmpty()) View.VISIBLE else View.GONE
            binding.codeList.visibility = if (data.codes.isEmpty()) View.GONE else View.VISIBLE

            binding.statRegistered.text = data.stat.registeredCount.toString()
            // Shows the rate as given plus a percent sign, for example 10 gives "10%".
            binding.statCommissionRate.text = "${data.stat.commissionRate}%"
            binding.statCommissionTotal.text = formatPrice(data.stat.commissionTotal)
            binding.statCommissionPending.text = formatPrice(data.stat.commissionPending)
            binding.statCommissionBalance.text = formatPrice(data.stat.commissionBalance)

            currentCommissionBalance = data.stat.commissionBalance
            // Keeps the button state in step with the stored balance. `showTransferDialog` still
            // checks the balance itself.
            binding.transferButton.isEnabled = currentCommissionBalance > 0
        }
    }

    suspend fun setLoading(loading: Boolean) {
        withContext(Dispatchers.Main) {
            // Drives the pull-to-refresh spinner, which the refresh gesture also starts by itself.
            binding.swipeRefresh.isRefreshing = loading
        }
    }

    class InviteCodeAdapter(
        val onCopyCode: (String) -> Unit,
        val onCopyLink: (String) -> Unit
    ) : RecyclerView.Adapter<InviteCodeAdapter.ViewHolder>() {

        private var codes: List<DesignInviteCode> = emptyList()

        /**
         * Keeps the given list by reference and rebinds every row.
         */
        fun setCodes(codes: List<DesignInviteCode>) {
            this.codes = codes
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val binding = ItemInviteCodeBinding.inflate(parent.context.layoutInflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            holder.bind(codes[position])
        }

        override fun getItemCount(): Int = codes.size

        inner class ViewHolder(private val binding: ItemInviteCodeBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * Listeners are replaced on every bind, so a recycled row copies the code it currently
             * shows.
             */
            fun bind(code: DesignInviteCode) {
                binding.inviteCode.text = code.code

                binding.copyCodeButton.setOnClickListener {
                    onCopyCode(code.code)
                }
                binding.copyLinkButton.setOnClickListener {
                    onCopyLink(code.code)
                }
            }
        }
    }

    class CommissionLogAdapter : RecyclerView.Adapter<CommissionLogAdapter.ViewHolder>() {

        private var logs: List<DesignCommissionLog> = emptyList()

        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        /**
         * Same replace-and-rebind approach as the code adapter.
         */
        fun setLogs(logs: List<DesignCommissionLog>) {
            this.logs = logs
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val binding =
                ItemCommissionLogBinding.inflate(parent.context.layoutInflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            holder.bind(logs[position])
        }

        override fun getItemCount(): Int = logs.size

        inner class ViewHolder(private val binding: ItemCommissionLogBinding) :
            RecyclerView.ViewHolder(binding.root) {
            /**
             * This class is nested, not inner, so it cannot reach the outer `formatPrice`. It uses
             * its own formatter, which has no currency symbol.
             */
            fun bind(log: DesignCommissionLog) {
                val context = binding.root.context
                // The trade number is shown with a "#" prefix, for example "#1024".
                binding.logTradeNo.text = "#${log.tradeNo}"
                binding.logOrderAmount.text =
                    context.getString(
                        R.string.invite_order_amount_format,
                        formatPrice(log.orderAmount)
                    )
                // Adds the sign and currency symbol itself, for example 1250 gives "+¥12.50".
                binding.logGetAmount.text = "+¥${formatPrice(log.getAmount)}"

                // Builds a date-only formatter on each bind, so the time of day is not shown.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                // Treats `createdAt` as seconds since the epoch and multiplies it by 1000 to get
                // the milliseconds `Date` expects.
                binding.logDate.text = sdf.format(Date(log.createdAt * 1000))
            }

            private fun formatPrice(cents: Int): String {
                // Gives the bare amount, for example 1250 becomes "12.50" or "12,50" depending on
                // locale.
                return String.format(Locale.getDefault(), "%.2f", cents / 100.0)
            }
        }
    }
}
