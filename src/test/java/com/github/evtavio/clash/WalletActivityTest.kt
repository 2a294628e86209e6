/*
 * Checks the wallet screen against the panel: the balances shown, recharging a chosen amount into
 * a deposit order, moving commission into the balance, the amount checks, and the login it needs.
 * Tests act on the screen, then read the account back through a V2boardClient of their own. That
 * client uses the auth data the sign-in stored in AuthStore, so each result is confirmed on the
 * panel and not only on screen. The screen shows money in yuan with two decimals, while the panel
 * stores and returns it in cents.
 */
package com.github.evtavio.clash

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.service.drive
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.store.AuthStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WalletActivityTest : ClashTest() {
    /**
     * Built at construction from the panel ClashTest started, and used only to read the account
     * back.
     */
    private val client = V2boardClient(panel.baseUrl())

    /**
     * Read on each call, so it returns whatever auth data the latest sign-in stored.
     */
    private fun auth() = AuthStore(app).authData

    /** The wallet, once it shows the balances. */
    private fun wallet(): WalletActivity {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        // Balances load in the background; an empty balance text means they have not arrived yet.
        waitFor { wallet.text(R.id.balance_amount).isNotEmpty() }
        return wallet
    }

    private fun WalletActivity.transfer(yuan: String) {
        findViewById<View>(R.id.transfer_button).performClick()
        // Opens the transfer dialog and submits the amount, typed in yuan.
        shownDialog<AlertDialog>().submit(yuan)
    }

    @Test
    fun showsTheBalancesAndRechargesAQuickAmountToPayInTheOrders() {
        panel.signIn(app)
        val wallet = wallet()
        assertEquals("15.00 CNY", wallet.text(R.id.balance_amount))
        assertEquals("9.00 CNY", wallet.text(R.id.commission_amount))

        wallet.findViewById<View>(R.id.amount_card_50).performClick()
        assertEquals("¥50", wallet.text(R.id.selected_amount_text))
        wallet.findViewById<View>(R.id.recharge_button).performClick()
        // A successful recharge closes the wallet after starting the shop, whose intent is read
        // below.
        waitFor { wallet.isFinishing }
        val deposit = drive { client.fetchOrders(auth()) }.first()
        // The ¥50 card becomes a deposit order of 5000 cents, still at status 0, unpaid.
        assertEquals(listOf("deposit", 5000, 0), listOf(deposit.period, deposit.totalAmount, deposit.status))

        // the shop opens on its orders, where the deposit waits to be paid
        val shop = Robolectric.buildActivity(ShopActivity::class.java, shadowOf(wallet).nextStartedActivity).setup().get()
        assertEquals(View.VISIBLE, shop.findViewById<View>(R.id.orders_page).visibility)
        val orders = shop.findViewById<RecyclerView>(R.id.orders_list)
        waitFor { orders.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, orders.row(0).findViewById<View>(R.id.pay_button).visibility)
    }

    @Test
    fun movesCommissionToTheBalance() {
        panel.signIn(app)
        val wallet = wallet()
        wallet.transfer("3")
        // 3 yuan moved: 15.00 + 3 = 18.00 in the balance and 9.00 − 3 = 6.00 in commission.
        waitFor { wallet.text(R.id.balance_amount) == "18.00 CNY" }
        assertEquals("6.00 CNY", wallet.text(R.id.commission_amount))
        assertEquals("Commission moved to your balance", wallet.snackbarText())
        val info = drive { client.fetchUserInfo(auth()) }
        // The panel holds the same amounts in cents.
        assertEquals(listOf(1800, 600), listOf(info.balance, info.commissionBalance))
    }

    @Test
    fun amountsAreCheckedAndTheCustomOneKeepsItsCents() {
        panel.signIn(app)
        val wallet = wallet()
        // Zero is refused by the screen itself.
        wallet.transfer("0")
        wallet.assertSnackbar("Enter a valid amount")
        // 30 million yuan is more cents than an Int holds
        wallet.transfer("30000000")
        wallet.assertSnackbar("Enter a valid amount")
        // more than the commission: the panel refuses, and says why
        wallet.transfer("10")
        wallet.assertSnackbar("HTTP 400: Insufficient commission balance")
        // The refused transfer left the commission at 900 cents.
        assertEquals(900, drive { client.fetchUserInfo(auth()) }.commissionBalance)

        wallet.findViewById<View>(R.id.amount_card_custom).performClick()
        wallet.findViewById<EditText>(R.id.recharge_amount_input).setText("19.99")
        wallet.findViewById<View>(R.id.recharge_button).performClick()
        waitFor { wallet.isFinishing }
        // 19.99 yuan is kept exactly as 1999 cents, not rounded to whole yuan.
        assertEquals(1999, drive { client.fetchOrders(auth()) }.first().totalAmount)
    }

    @Test
    fun theWalletNeedsALogin() {
        val wallet = Robolectric.buildActivity(WalletActivity::class.java).setup().get()
        // Without a login the wallet closes itself and explains why in a toast.
        waitFor { wallet.isFinishing }
        assertEquals("Please log in to see your wallet", ShadowToast.getTextOfLatestToast())
    }
}
