/*
 * Runs the wallet screen for a logged-in user: it shows the balance and commission balance and
 * handles recharge and transfer requests from the design. After the login check, main builds the
 * design, creates the client from the stored base URL, loads balances and then serves design
 * requests one at a time. loadData fills the shared commission-balance field that handleTransfer
 * later reads. A recharge creates a deposit order and then leaves for the shop's orders tab, while
 * a transfer asks for an amount in a dialog and reloads balances once it succeeds.
 */
package com.github.evtavio.clash

import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.ShopDesign
import com.github.evtavio.clash.design.WalletDesign
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.net.V2boardException
import com.github.evtavio.clash.store.AuthStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext

class WalletActivity : BaseActivity<WalletDesign>() {
    /**
     * Stays null until main creates it after the login check, so each handler reads it through a
     * null-safe call or a local copy.
     */
    private var client: V2boardClient? = null
    private val authStore: AuthStore by lazy { AuthStore(this) }
    /**
     * Held in cents and set only by a successful loadData, so it stays 0 until the first fetch
     * succeeds and handleTransfer refuses until then.
     */
    private var currentCommissionBalance: Int = 0

    override suspend fun main() {
        // Leaves before any design is set, so a logged-out user never sees the wallet UI.
        if (!authStore.isLoggedIn()) {
            Toast.makeText(this, R.string.wallet_login_required, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        val design = WalletDesign(this)

        setContentDesign(design)

        client = V2boardClient(baseUrl = authStore.getBaseUrl())
        loadData(design)

        // Handle requests from the design until the activity's scope is no longer active
        while (isActive) {
            // With its single clause, this select works as a suspending receive, and each request
            // is handled before the next one is taken.
            select<Unit> {
                design.requests.onReceive {
                    when (it) {
                        is WalletDesign.Request.Recharge -> handleRecharge(design, it.amount)
                        is WalletDesign.Request.Transfer -> handleTransfer(design)
                    }
                }
            }
        }
    }

    private suspend fun loadData(design: WalletDesign) {
        design.setLoading(true)
        design.setStatus(getString(R.string.shop_loading))

        try {
            // A null client gives a null userInfo, which leaves the balances and the cached field
            // as they were.
            val userInfo = client?.fetchUserInfo(authorization = authStore.getAuthData())
            if (userInfo != null) {
                currentCommissionBalance = userInfo.commissionBalance
                design.setBalance(
                    balance = userInfo.balance,
                    commissionBalance = userInfo.commissionBalance
                )
            }
        } catch (e: V2boardException) {
            design.showToast(e.message ?: getString(R.string.wallet_error_generic), ToastDuration.Long)
        } catch (e: Exception) {
            design.showToast(e.message ?: getString(R.string.wallet_error_generic), ToastDuration.Long)
        } finally {
            // Runs on success and on either exception, so the loading indicator is always cleared.
            design.setLoading(false)
        }
    }

    private suspend fun handleRecharge(design: WalletDesign, amountCents: Int) {
        if (amountCents <= 0) {
            design.showToast(R.string.wallet_invalid_amount, ToastDuration.Short)
            return
        }

        design.setLoading(true)
        design.setStatus(getString(R.string.shop_creating_order))

        // The local copy lets the compiler smart-cast, because client is a mutable property.
        val currentClient = client
        if (currentClient == null) {
            design.showToast(R.string.wallet_error_generic, ToastDuration.Long)
            design.setLoading(false)
            return
        }
        val authData = authStore.getAuthData()
        // Blank auth data stops the flow before any network call.
        if (authData.isBlank()) {
            design.showToast(R.string.shop_login_required, ToastDuration.Long)
            design.setLoading(false)
            return
        }

        try {
            currentClient.createDepositOrder(authData, amountCents)

            design.showToast(R.string.shop_order_created, ToastDuration.Short)
            // Loading is cleared before navigating because the activity finishes right after.
            design.setLoading(false)

            // Open the shop once the order has been created
            withContext(Dispatchers.Main) {
                // Opens the shop on its orders tab and closes the wallet, so this activity handles
                // no further requests.
                startActivity(ShopActivity.intent(this@WalletActivity, ShopDesign.TAB_ORDERS))
                finish()
            }
        } catch (e: V2boardException) {
            design.showToast(e.message ?: getString(R.string.wallet_error_generic), ToastDuration.Long)
            design.setLoading(false)
        } catch (e: Exception) {
            design.showToast(e.message ?: getString(R.string.wallet_error_generic), ToastDuration.Long)
            design.setLoading(false)
        }
    }

    private suspend fun handleTransfer(design: WalletDesign) {
        if (currentCommissionBalance <= 0) {
            design.showToast(R.string.wallet_no_commission, ToastDuration.Short)
            return
        }

        // The view and dialog must be built on the main thread, and the suspend call returns once
        // show() is called, not when the user answers.
        withContext(Dispatchers.Main) {
            val inputField = EditText(this@WalletActivity).apply {
                inputType = android.text.InputType.TYPE_CLASS_NUMBER
                hint = getString(R.string.wallet_transfer_amount_hint)
            }

            AlertDialog.Builder(this@WalletActivity).apply {
                setTitle(R.string.wallet_transfer_title)
                setMessage(getString(R.string.wallet_transfer_message, formatPrice(currentCommissionBalance)))
                setView(inputField)
                setPositiveButton(R.string.ok) { _, _ ->
                    val amountText = inputField.text.toString()
                    // Empty, non-numeric or out-of-Int-range input becomes 0 and takes the
                    // invalid-amount branch, as does an amount whose cents value exceeds Int.
                    val amountYuan = amountText.toIntOrNull() ?: 0
                    // Int.MAX_VALUE / 100 is 21474836, so 21474836 yuan becomes 2147483600 cents
                    // and still fits in an Int; for example, typing 25 sends 2500 cents.
                    if (amountYuan > 0 && amountYuan <= Int.MAX_VALUE / 100) {
                        // The click listener cannot suspend, so the transfer is launched as a
                        // coroutine and runs alongside the request loop in main.
                        this@WalletActivity.launch {
                            doTransfer(design, amountYuan * 100)
                        }
                    } else {
                        this@WalletActivity.launch {
                            design.showToast(R.string.wallet_invalid_amount, ToastDuration.Short)
                        }
                    }
                }
                setNegativeButton(R.string.cancel, null)
                show()
            }
        }
    }

    private suspend fun doTransfer(design: WalletDesign, amountCents: Int) {
        design.setLoading(true)
        design.setStatus(getString(R.string.wallet_transferring))

        try {
            // A null client counts as a failed transfer and shows the failure toast.
            val success = client?.transfer(authStore.getAuthData(), amountCents) ?: false

            if (success) {
                design.showToast(R.string.wallet_transfer_success, ToastDuration.Short)
                // Reloading refreshes currentCommissionBalance, and loadData's finally block
                // clears the loading state.
                loadData(design)
            } else {
                design.showToast(R.string.wallet_transfer_failed, ToastDuration.Long)
                design.setLoading(false)
            }
        } catch (e: V2boardException) {
            design.showToast(e.message ?: getString(R.string.wallet_error_generic), ToastDuration.Long)
            design.setLoading(false)
        } catch (e: Exception) {
            design.showToast(e.message ?: getString(R.string.wallet_error_generic), ToastDuration.Long)
            design.setLoading(false)
        }
    }
    
    /**
     * Turns cents into two decimal places; for example, 12345 becomes "123.45 CNY".
     */
    private fun formatPrice(cents: Int): String {
        return "%.2f CNY".format(cents / 100.0)
    }
}
