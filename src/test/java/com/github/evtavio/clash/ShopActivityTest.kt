/*
 * Tests the shop's plan list, the plan detail purchase flow and the orders tab against the local
 * panel. The client reads orders straight from the panel, so assertions check what was actually
 * created and not just what the screen shows. Screens load from the panel off the main thread, so
 * each check first polls with waitFor. A purchase runs in a fixed order: openPlan, then
 * choosePeriod, an optional coupon, the order button, the confirm dialog and choosePaymentMethod;
 * after that the detail screen finishes. The tests treat first() of orders() as the newest order.
 */
package com.github.evtavio.clash

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.design.ShopDesign
import com.github.evtavio.clash.service.drive
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.store.AuthStore
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShopActivityTest : ClashTest() {
    /**
     * Built once from the panel's base URL; the panel already exists because ClashTest's fields
     * are set up before this one.
     */
    private val client = V2boardClient(panel.baseUrl())

    /**
     * Read fresh on each call, so it reflects what signIn stored.
     */
    private fun auth() = AuthStore(app).authData

    private fun orders() = drive { client.fetchOrders(auth()) }

    /**
     * visible() attaches the window so that views report isShown, which the text-matching helpers
     * depend on; tab 0 opens the plans page.
     */
    private fun shop(tab: Int = 0) = Robolectric.buildActivity(ShopActivity::class.java, ShopActivity.intent(app, tab)).setup().visible()

    /**
     * Counts the adapter's items, not the laid-out children, because rows arrive from the panel
     * asynchronously.
     */
    private fun RecyclerView.waitForRows(count: Int) = waitFor { adapter!!.itemCount == count }

    /** Taps Buy on the shop's plan at [position] and opens the plan detail screen it starts. */
    private fun openPlan(position: Int): PlanDetailActivity {
        val shop = shop().get()
        val plans = shop.findViewById<RecyclerView>(R.id.plans_list)
        // The seeded panel offers three plans.
        plans.waitForRows(3)
        plans.row(position).findViewById<View>(R.id.buy_button).performClick()
        // The intent that Buy started is used to build the detail screen, so the screen gets
        // exactly the extras the shop put in it.
        return Robolectric.buildActivity(PlanDetailActivity::class.java, shop.nextStartedActivity()).setup().get()
    }

    private fun PlanDetailActivity.choosePeriod(label: String) {
        val periods = findViewById<MaterialButtonToggleGroup>(R.id.period_group)
        // Period buttons are added only once the plan has loaded.
        waitFor { periods.childCount > 0 }
        // The match is by prefix because a button's text begins with the period label but may
        // carry more after it.
        periods.children.map { it as MaterialButton }.first { it.text.startsWith(label) }.performClick()
    }

    private fun choosePaymentMethod(position: Int) {
        // Waits until the latest dialog is an AlertDialog with a list, which is the method picker,
        // then clicks the row at [position] directly on the ListView.
        waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, position, position.toLong())
    }

    @Test
    fun browsesThePlans() {
        panel.signIn(app)
        val plans = shop().get().findViewById<RecyclerView>(R.id.plans_list)
        plans.waitForRows(3)
        val starter = plans.row(0)
        assertEquals("Starter", starter.text(R.id.plan_name))
        assertEquals("50 GB a month on the basic node, 2 devices.", starter.text(R.id.plan_content).trim())
        // the lowest price it is sold for, not its traffic reset (5.00)
        assertEquals("From ¥10.00", starter.text(R.id.plan_price_badge))
        assertEquals("50 GB", starter.text(R.id.plan_traffic))
        assertEquals("100 Mbps", starter.text(R.id.plan_speed))
        assertEquals("Up to 2 devices", starter.text(R.id.plan_device_limit))
        val lifetime = plans.row(2)
        assertEquals("From ¥300.00", lifetime.text(R.id.plan_price_badge))
        assertEquals("1024 GB", lifetime.text(R.id.plan_traffic))
        assertEquals("Unlimited devices", lifetime.text(R.id.plan_device_limit))
    }

    @Test
    fun buysAPlanWithACouponAndPaysInTheBrowser() {
        panel.signIn(app)
        // Position 1 is the middle plan, Standard.
        val detail = openPlan(1)
        assertEquals("Standard", detail.text(R.id.plan_name))
        detail.choosePeriod("Quarterly")
        val coupon = detail.findViewById<EditText>(R.id.coupon_input)
        val apply = detail.findViewById<View>(R.id.apply_coupon_btn)
        coupon.setText("NOPE")
        apply.performClick()
        waitFor { detail.snackbarText() == "HTTP 400: Invalid coupon" }
        coupon.setText("HALF")
        apply.performClick()
        // The HALF coupon takes 50% off, leaving ¥35.00.
        waitFor { detail.window.decorView.shows("Coupon applied: -50%") }
        assertTrue(detail.window.decorView.shows("¥35.00"))

        detail.findViewById<View>(R.id.order_btn).performClick()
        // The order button only asks for confirmation; the positive button goes ahead.
        shownDialog<AlertDialog>().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        choosePaymentMethod(1)
        waitFor { detail.isFinishing }
        // the balance (15.00) paid part of the 35.00; the rest is due at the payment page
        val order = orders().first()
        // Worked numbers: 3500 less the 1500 balance leaves 2000 due, for plan 2, quarterly, at
        // status 0.
        assertEquals(listOf(2, "quarter_price", 2000, 0), listOf(order.planId, order.period, order.totalAmount, order.status))
        val browser = shadowOf(detail).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The payment page is the panel's base URL plus /pay/ plus the trade number.
        assertEquals("${panel.baseUrl()}/pay/${order.tradeNo}", browser.dataString)
    }

    @Test
    fun anOrderIsMadeOnlyOnceConfirmedAndOneTheBalanceCoversIsPaid() {
        panel.signIn(app)
        val detail = openPlan(0)
        detail.choosePeriod("Monthly")
        val order = detail.findViewById<View>(R.id.order_btn)
        order.performClick()
        // Declining the confirmation creates nothing.
        shownDialog<AlertDialog>().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The looper is idled so that anything the cancel posted runs before the count.
        shadowOf(Looper.getMainLooper()).idle()
        // The one order counted is the one the seeded user already had.
        assertEquals(1, orders().size)

        order.performClick()
        shownDialog<AlertDialog>().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        choosePaymentMethod(0)
        waitFor { detail.isFinishing }
        assertEquals("Payment complete", detail.snackbarText())
        // The balance covered the ¥10.00 monthly price, so no payment page is opened.
        assertEquals(null, shadowOf(detail).nextStartedActivity)
        val paid = orders().first()
        // The order is stored with status 3.
        assertEquals(listOf(1, 3), listOf(paid.planId, paid.status))
    }

    @Test
    fun listsOrdersPaysCancelsAndRefreshes() {
        panel.signIn(app)
        val auth = auth()
        // Created behind the screen's back and before it opens, so the list starts with it on top.
        drive { client.createOrder(auth, 3, "onetime_price", null) }
        val controller = shop(ShopDesign.TAB_ORDERS)
        val shop = controller.get()
        // The tab argument opens the orders page directly.
        assertEquals(View.VISIBLE, shop.findViewById<View>(R.id.orders_page).visibility)
        val list = shop.findViewById<RecyclerView>(R.id.orders_list)
        list.waitForRows(2)
        val pending = list.row(0)
        assertEquals("Lifetime 1 TB", pending.text(R.id.order_plan_name))
        assertEquals("Pending", pending.text(R.id.order_status))
        assertEquals("285.00", pending.text(R.id.order_amount))
        assertEquals(View.VISIBLE, pending.findViewById<View>(R.id.action_buttons).visibility)
        val paid = list.row(1)
        assertEquals("Completed", paid.text(R.id.order_status))
        // Pay and cancel buttons appear only on the pending order.
        assertEquals(View.GONE, paid.findViewById<View>(R.id.action_buttons).visibility)

        // pay: the methods, then the payment page in the browser
        val tradeNo = orders().first().tradeNo
        pending.findViewById<View>(R.id.pay_button).performClick()
        choosePaymentMethod(0)
        // nextStartedActivity waits until the browser intent is sent.
        assertEquals("${panel.baseUrl()}/pay/$tradeNo", shop.nextStartedActivity().dataString)

        // cancel, once confirmed
        pending.findViewById<View>(R.id.cancel_button).performClick()
        shownDialog<AlertDialog>().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The row is looked up again on each poll because the list reloads after the cancel and
        // rebinds its rows.
        waitFor { list.row(0).text(R.id.order_status) == "Cancelled" }
        assertEquals(2, orders().first().status)

        // pull to refresh
        drive { client.createDepositOrder(auth, 1000) }
        // pull runs the refresh listener directly; the new deposit order makes a third row.
        shop.findViewById<SwipeRefreshLayout>(R.id.orders_refresh).pull()
        list.waitForRows(3)

        // back on the screen, it loads again
        controller.pause().stop()
        drive { client.createDepositOrder(auth, 2000) }
        // Coming back to the foreground reloads the list, so the order created while stopped shows
        // as a fourth row.
        controller.restart().start().resume()
        list.waitForRows(4)
    }

    @Test
    fun theShopAndAPlanNeedALogin() {
        // Nobody signed in, so the shop finishes with a toast.
        val shop = shop().get()
        waitFor { shop.isFinishing }
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast())
        // The toast record is cleared so that the next assertion sees the detail screen's own
        // toast and not the shop's identical one.
        ShadowToast.reset()
        val detail = Robolectric.buildActivity(PlanDetailActivity::class.java,
            Intent(app, PlanDetailActivity::class.java).putExtra("plan_id", 1)).setup().get()
        waitFor { detail.isFinishing }
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast())
    }
}
