/*
 * Runs InviteActivity against the ClashTest panel after signing in the seeded user. The tests
 * check the invite codes, the stats and the commission log, then code generation, copying,
 * commission transfer and the login requirement. Server state is read back through a
 * V2boardClient. The transfer helper opens the dialog and either types an amount or accepts the
 * amount the dialog already shows.
 */
package com.github.evtavio.clash

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InviteActivityTest : ClashTest() {
    private val client = V2boardClient(panel.baseUrl())

    private fun auth() = AuthStore(app).authData

    /** The invite screen of the seeded user, once it shows the code DEMO2024. */
    private fun invite(): InviteActivity {
        panel.signIn(app)
        val invite = Robolectric.buildActivity(InviteActivity::class.java).setup().visible().get()
        // The screen is ready once the code list has at least one row.
        waitFor { invite.codes.adapter!!.itemCount > 0 }
        return invite
    }

    private val InviteActivity.codes: RecyclerView get() = findViewById(R.id.code_list)

    /** Opens the transfer dialog and, with [yuan] typed (or what it shows), confirms. */
    private fun InviteActivity.transfer(yuan: String?) {
        findViewById<View>(R.id.transfer_button).performClick()
        val dialog = shownDialog<AlertDialog>()
        if (yuan != null) dialog.submit(yuan) else dialog.press(DialogInterface.BUTTON_POSITIVE)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheCodesTheStatsAndTheCommissionLog() {
        val invite = invite()
        assertEquals("DEMO2024", invite.codes.row(0).text(R.id.invite_code))
        assertEquals(listOf("1", "10%", "¥1.00", "¥0.00", "¥9.00"), listOf(R.id.stat_registered, R.id.stat_commission_rate,
            R.id.stat_commission_total, R.id.stat_commission_pending, R.id.stat_commission_balance).map { invite.text(it) })
        val logs = invite.findViewById<RecyclerView>(R.id.log_list)
        waitFor { logs.adapter!!.itemCount == 1 }
        val log = logs.row(0)
        assertEquals("Order: ¥10.00", log.text(R.id.log_order_amount))
        assertEquals("+¥1.00", log.text(R.id.log_get_amount))
    }

    @Test
    fun generatesACodeOnceConfirmed() {
        val invite = invite()
        invite.findViewById<View>(R.id.generate_button).performClick()
        shownDialog<AlertDialog>().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { invite.codes.adapter!!.itemCount == 2 }
        // The panel now holds two codes: the seeded one and the new one.
        assertEquals(2, drive { client.fetchInviteData(auth()) }.codes.size)
    }

    @Test
    fun copiesACodeAndItsInviteLink() {
        val invite = invite()
        val row = invite.codes.row(0)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        row.findViewById<View>(R.id.copy_code_button).performClick()
        waitFor { clipboard.primaryClip?.getItemAt(0)?.text == "DEMO2024" }
        row.findViewById<View>(R.id.copy_link_button).performClick()
        // The invite link is the panel's base URL followed by the register route carrying the
        // code.
        waitFor { clipboard.primaryClip?.getItemAt(0)?.text == "${panel.baseUrl()}/#/register?code=DEMO2024" }
    }

    @Test
    fun movesCommissionToTheBalanceToTheCent() {
        val invite = invite()
        invite.transfer("0.29")
        waitFor { invite.text(R.id.stat_commission_balance) == "¥8.71" }
        // A balance of 9.00 minus 0.29 leaves 8.71, which the panel keeps in cents as 871.
        assertEquals(871, drive { client.fetchUserInfo(auth()) }.commissionBalance)
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun transfersAreCheckedAndTheShownAmountParsesInACommaLocale() {
        val invite = invite()
        // 10 is more than the 9.00 balance and is refused before any request.
        invite.transfer("10")
        invite.assertSnackbar("Enter an amount up to your commission balance")
        // the dialog shows the whole balance as "9,00"
        invite.transfer(null)
        waitFor { invite.text(R.id.stat_commission_balance) == "¥0,00" }
        assertEquals(0, drive { client.fetchUserInfo(auth()) }.commissionBalance)

        // a declined code is not made; one past the panel's limit gets its refusal
        val generate = invite.findViewById<View>(R.id.generate_button)
        generate.performClick()
        shownDialog<AlertDialog>().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Declining made no code. Four codes made through the client bring the total to five, and
        // the next one, through the screen, is refused.
        drive { repeat(4) { client.generateInviteCode(auth()) } }
        generate.performClick()
        shownDialog<AlertDialog>().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        invite.assertSnackbar("HTTP 400: You cannot create more invite codes")
        assertEquals(5, drive { client.fetchInviteData(auth()) }.codes.size)
    }

    @Test
    fun theInviteScreenNeedsALogin() {
        // With no login, the activity finishes and shows a toast. The window does not need to be
        // visible for that.
        val invite = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        waitFor { invite.isFinishing }
        assertEquals("Please log in to see your invites", ShadowToast.getTextOfLatestToast())
    }
}
