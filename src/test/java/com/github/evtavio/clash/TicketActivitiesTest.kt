/*
 * Tests the support ticket list, create and detail screens against the local panel, and checks the
 * logged-out refusal of several account screens. The seeded user has one ticket, "Slow evenings",
 * holding two messages. The helpers read tickets back through V2boardClient at the store's current
 * base URL, so the assertions see what the panel holds. One test points that base URL at a
 * throwaway HttpServer that answers each ticket change with false, to check the failure messages
 * the screens show.
 */
package com.github.evtavio.clash

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.store.AuthStore
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TicketActivitiesTest : ClashTest() {
    /**
     * Uses the store's current base URL, so once a test repoints it these calls follow.
     */
    private fun tickets(auth: AuthStore) = runBlocking { V2boardClient(auth.baseUrl).fetchTickets(auth.authData) }

    private fun detail(auth: AuthStore, id: Int) = runBlocking { V2boardClient(auth.baseUrl).fetchTicketDetail(auth.authData, id) }

    /**
     * The detail screen takes its id and subject from these extras and shows the subject as its
     * title.
     */
    private fun detailIntent(id: Int, subject: String) =
        Intent(app, TicketDetailActivity::class.java).putExtra("ticket_id", id).putExtra("ticket_subject", subject)

    /**
     * The default intent is a plain one aimed at [type].
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().get()

    private fun Activity.submitTicket(subject: String, level: String, message: String) {
        findViewById<EditText>(R.id.subject_edit).setText(subject)
        // false sets the chosen level without running the dropdown's filtering.
        findViewById<MaterialAutoCompleteTextView>(R.id.level_spinner).setText(level, false)
        findViewById<EditText>(R.id.message_edit).setText(message)
        findViewById<View>(R.id.submit_button).performClick()
    }

    @Test
    fun listsTicketsRefreshesAndOpensOne() {
        val auth = panel.signIn(app)
        val activity = start(TicketListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.ticket_list)
        // The seeded user starts with exactly one ticket.
        waitFor { list.childCount == 1 }
        val row = list.getChildAt(0)
        assertEquals("Slow evenings", row.text(R.id.ticket_subject))
        assertEquals("Medium", row.text(R.id.ticket_level))
        assertEquals("Open", row.text(R.id.ticket_status))
        // Checked only by its yyyy-mm-dd shape, since the date itself is not fixed.
        assertTrue(row.text(R.id.ticket_time).matches(Regex("\\d{4}-\\d{2}-\\d{2}")))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_view).visibility)

        // Created outside the screen, so only the pull refresh can show it; it lands first, newest
        // on top.
        runBlocking { V2boardClient(auth.baseUrl).createTicket(auth.authData, "Billing", 0, "Two charges") }
        activity.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh).pull()
        waitFor { list.childCount == 2 }
        assertEquals("Billing", list.getChildAt(0).text(R.id.ticket_subject))

        // Row 1 is now the older seeded ticket.
        list.getChildAt(1).findViewById<View>(R.id.ticket_card).performClick()
        val opened = activity.nextStartedActivity()
        assertEquals(TicketDetailActivity::class.java.name, opened.component!!.className)
        // The id in the intent is checked against the panel's own record of the ticket.
        assertEquals(tickets(auth).single { it.subject == "Slow evenings" }.id, opened.getIntExtra("ticket_id", -1))
        assertEquals("Slow evenings", opened.getStringExtra("ticket_subject"))
    }

    @Test
    fun createsATicketThatTheListThenShows() {
        val auth = panel.signIn(app)
        val activity = start(CreateTicketActivity::class.java)
        // The padded subject is stored trimmed, and the level "High" is stored as 2.
        activity.submitTicket("  Cannot connect ", "High", "Nothing loads since this morning.")
        waitFor { activity.isFinishing }
        val created = tickets(auth).single { it.subject == "Cannot connect" }
        assertEquals(2, created.level)
        // The message becomes the new ticket's first and only message.
        assertEquals("Nothing loads since this morning.", detail(auth, created.id).messages.single().message)

        val list = start(TicketListActivity::class.java).findViewById<RecyclerView>(R.id.ticket_list)
        waitFor { list.childCount == 2 }
        assertEquals("Cannot connect", list.getChildAt(0).text(R.id.ticket_subject))
        assertEquals("High", list.getChildAt(0).text(R.id.ticket_level))
    }

    @Test
    fun showsTheConversationRepliesAndCloses() {
        val auth = panel.signIn(app)
        val ticket = tickets(auth).single()
        val activity = start(TicketDetailActivity::class.java, detailIntent(ticket.id, ticket.subject))
        // The title comes from the ticket_subject extra.
        assertEquals("Slow evenings", activity.text(R.id.activity_bar_title_view))
        val list = activity.findViewById<RecyclerView>(R.id.message_list)
        waitFor { list.childCount == 2 }
        // Returns the sender label and the gravity of the message bubble; the user's own messages
        // sit at END and support's at START.
        fun side(row: Int) = list.getChildAt(row).let {
            it.text(R.id.sender_label) to (it.findViewById<View>(R.id.message_container).layoutParams as FrameLayout.LayoutParams).gravity
        }
        assertEquals("The node is slow after 8 pm.", list.getChildAt(0).text(R.id.message_text))
        assertEquals("Me" to Gravity.END, side(0))
        assertEquals("Support" to Gravity.START, side(1))

        val input = activity.findViewById<EditText>(R.id.message_input)
        input.setText("Still slow tonight")
        activity.findViewById<View>(R.id.send_button).performClick()
        waitFor { list.childCount == 3 }
        assertEquals("Still slow tonight", list.getChildAt(2).text(R.id.message_text))
        assertEquals("Me" to Gravity.END, side(2))
        // The input is cleared after a send.
        assertEquals("", input.text.toString())
        // The panel records the reply as the user's own.
        assertTrue(detail(auth, ticket.id).messages.last().let { it.isMe && it.message == "Still slow tonight" })

        val banner = activity.findViewById<View>(R.id.closed_banner)
        assertEquals(View.GONE, banner.visibility)
        activity.findViewById<View>(R.id.close_ticket_fab).performClick()
        // Closing shows the banner, hides the reply bar and the close button, and sets the panel's
        // status to 1.
        waitFor { banner.visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_container).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.close_ticket_fab).visibility)
        assertEquals(1, detail(auth, ticket.id).status)
    }

    @Test
    fun refusesABlankSubjectOrMessageAndSendsNothing() {
        val auth = panel.signIn(app)
        val activity = start(CreateTicketActivity::class.java)
        // Blank subjects and messages are rejected on the screen; assertSnackbar dismisses each
        // snackbar so that the next one shows at once.
        activity.submitTicket("   ", "Low", "A message")
        activity.assertSnackbar("Enter a subject")
        activity.submitTicket("A subject", "Low", " ")
        activity.assertSnackbar("Enter a message")
        assertFalse(activity.isFinishing)
        // No ticket was sent; only the seeded one exists.
        assertEquals(1, tickets(auth).size)
    }

    @Test
    fun showsThePanelsRefusalAndReportsAFalseAnswerAsAFailure() {
        val auth = panel.signIn(app)
        val missing = start(TicketDetailActivity::class.java, detailIntent(9999, "Gone"))
        // An id the panel doesn't know: its error text is shown after an "HTTP 400: " prefix.
        missing.assertSnackbar("HTTP 400: This ticket does not exist")

        // a panel that takes every ticket call and answers each change with false
        val refusing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // This context prefix catches every ticket path. Paths ending in /fetch get ticket 7
            // with no messages, and all others get data false.
            createContext("/api/v1/user/ticket/") { exchange ->
                val body = if (exchange.requestURI.path.endsWith("/fetch")) {
                    """{"data":{"id":7,"subject":"Slow","level":0,"status":0,"message":[]}}"""
                } else {
                    """{"data":false}"""
                }
                // The body is ASCII, so its length in chars equals its byte count.
                exchange.sendResponseHeaders(200, body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        }
        try {
            // Port 0 let the system pick a free port; both the screens and the helpers now talk to
            // this server.
            auth.baseUrl = "http://127.0.0.1:${refusing.address.port}"
            val create = start(CreateTicketActivity::class.java)
            create.submitTicket("Subject", "Low", "Message")
            // A false answer to the save counts as a failure, and the screen stays open.
            create.assertSnackbar("The request failed, please try again")
            assertFalse(create.isFinishing)

            val detail = start(TicketDetailActivity::class.java, detailIntent(7, "Slow"))
            detail.findViewById<EditText>(R.id.message_input).setText("Hello")
            detail.findViewById<View>(R.id.send_button).performClick()
            // A refused reply has its own message, while a refused close gets the generic one and
            // leaves the banner hidden.
            detail.assertSnackbar("The reply was not sent")
            detail.findViewById<View>(R.id.close_ticket_fab).performClick()
            detail.assertSnackbar("The request failed, please try again")
            assertEquals(View.GONE, detail.findViewById<View>(R.id.closed_banner).visibility)
        } finally {
            // Stopped in finally so that the server is released even if an assertion fails.
            refusing.stop(0)
        }
    }

    @Test
    fun closesWithItsMessageWhenNotLoggedIn() {
        // Each screen, opened without a login, must finish with its own toast.
        for ((screen, message) in listOf(
            TicketListActivity::class.java to "Log in to use support tickets",
            CreateTicketActivity::class.java to "Log in to use support tickets",
            TrafficActivity::class.java to "Log in to see your traffic",
            CheckInActivity::class.java to "Log in to check in",
        )) {
            // Checked right after setup with no wait, so the refusal happens during setup.
            assertTrue(start(screen).isFinishing)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // For the detail screen only the finishing is checked; its toast is not.
        assertTrue(start(TicketDetailActivity::class.java, detailIntent(1, "Any")).isFinishing)
    }
}
