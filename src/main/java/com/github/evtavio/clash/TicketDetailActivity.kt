/*
 * Shows one support ticket's conversation and lets the user reply to it or close it, using
 * V2boardClient with the base URL and credentials held by AuthStore. main() checks the intent
 * extras and the login state, installs the design and loads the ticket once. It then waits on
 * activity events and design requests until the coroutine is cancelled. Each network action sets
 * the design's loading flag around its call and reports failures as toasts. After a successful
 * reply or close, the ticket is reloaded so the view shows the new message or status.
 */
package com.github.evtavio.clash

import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.DesignTicketDetail
import com.github.evtavio.clash.design.DesignTicketMessage
import com.github.evtavio.clash.design.TicketDetailDesign
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.net.V2boardException
import com.github.evtavio.clash.store.AuthStore
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

class TicketDetailActivity : BaseActivity<TicketDetailDesign>() {

    /**
     * Created on first use, without locking, when main() first reads it.
     */
    private val authStore by lazy(LazyThreadSafetyMode.NONE) { AuthStore(this) }

    override suspend fun main() {
        // A value of -1 marks a missing extra, so a ticket whose real id is -1 would also close
        // the screen.
        val ticketId = intent.getIntExtra("ticket_id", -1)
        val subject = intent.getStringExtra("ticket_subject") ?: ""

        if (ticketId == -1) {
            finish()
            return
        }

        if (!authStore.isLoggedIn) {
            finish()
            return
        }

        // A missing or blank subject falls back to the generic ticket_detail title.
        title = subject.takeIf { it.isNotBlank() } ?: getString(R.string.ticket_detail)

        val design = TicketDetailDesign(this@TicketDetailActivity, ticketId)
        setContentDesign(design)

        loadTicketDetail(design, ticketId, subject)

        // Handlers run inside select, so the next event or request is not taken until the current
        // load, reply or close finishes.
        while (isActive) {
            select<Unit> {
                events.onReceive { event ->
                    when (event) {
                        // Re-fetching on ActivityStart means returning to the screen shows
                        // messages posted in the meantime.
                        Event.ActivityStart -> {
                            loadTicketDetail(design, ticketId, subject)
                        }
                        else -> Unit
                    }
                }
                design.requests.onReceive { req ->
                    when (req) {
                        is TicketDetailDesign.Request.SendReply -> {
                            sendReply(design, ticketId, subject, req.message)
                        }
                        TicketDetailDesign.Request.Refresh -> {
                            loadTicketDetail(design, ticketId, subject)
                        }
                        TicketDetailDesign.Request.CloseTicket -> {
                            closeTicket(design, ticketId, subject)
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps the server messages into design models and keeps the caller's subject unless it is
     * blank. For example, a fallback of "" with a server subject of "VPN down" displays "VPN
     * down".
     */
    private suspend fun loadTicketDetail(
        design: TicketDetailDesign,
        ticketId: Int,
        fallbackSubject: String
    ) {
        design.setLoading(true)

        try {
            val client = V2boardClient(authStore.baseUrl)
            val detail = client.fetchTicketDetail(
                authStore.authData,
                ticketId
            )

            val messages = detail.messages.map { msg ->
                DesignTicketMessage(
                    id = msg.id,
                    message = msg.message,
                    createdAt = msg.createdAt,
                    isMe = msg.isMe
                )
            }

            val displaySubject = if (fallbackSubject.isBlank()) detail.subject else fallbackSubject

            val ticketDetail = DesignTicketDetail(
                id = detail.id,
                subject = displaySubject,
                status = detail.status,
                messages = messages
            )

            design.setTicket(ticketDetail)

        } catch (e: V2boardException) {
            // A V2boardException without a message gets the generic error string, while other
            // exceptions fall back to their toString.
            design.showToast(
                e.message ?: getString(R.string.ticket_error_generic),
                ToastDuration.Long
            )
        } catch (e: Exception) {
            design.showToast(e.message ?: e.toString(), ToastDuration.Long)
        } finally {
            // The finally block clears loading even after a failure, so the spinner never stays
            // on.
            design.setLoading(false)
        }
    }

    private suspend fun sendReply(
        design: TicketDetailDesign,
        ticketId: Int,
        fallbackSubject: String,
        message: String
    ) {
        // The check runs before the input is cleared, so a whitespace-only message stays in the
        // field and no request is sent.
        if (message.isBlank()) {
            design.showToast(R.string.ticket_message_empty, ToastDuration.Short)
            return
        }

        // The input is cleared before sending, so a failed send does not restore the typed text.
        design.clearInput()
        design.setLoading(true)

        try {
            val client = V2boardClient(authStore.baseUrl)
            val sent = client.replyTicket(
                authStore.authData,
                ticketId,
                message
            )
            // Returning here still runs the finally block, which clears loading.
            if (!sent) {
                design.showToast(R.string.ticket_send_failed, ToastDuration.Long)
                return
            }

            design.showToast(R.string.ticket_reply_sent, ToastDuration.Short)

            // Reload to show new message
            loadTicketDetail(design, ticketId, fallbackSubject)

        } catch (e: V2boardException) {
            design.showToast(
                e.message ?: getString(R.string.ticket_error_generic),
                ToastDuration.Long
            )
        } catch (e: Exception) {
            design.showToast(e.message ?: e.toString(), ToastDuration.Long)
        } finally {
            design.setLoading(false)
        }
    }

    private suspend fun closeTicket(
        design: TicketDetailDesign,
        ticketId: Int,
        fallbackSubject: String
    ) {
        design.setLoading(true)

        try {
            val client = V2boardClient(authStore.baseUrl)
            val closed = client.closeTicket(
                authStore.authData,
                ticketId
            )
            if (!closed) {
                // The server's refusal has no detail, so the generic error string is shown.
                design.showToast(R.string.ticket_error_generic, ToastDuration.Long)
                return
            }

            design.showToast(R.string.ticket_closed, ToastDuration.Short)

            // Reload to show updated status
            loadTicketDetail(design, ticketId, fallbackSubject)

        } catch (e: V2boardException) {
            design.showToast(
                e.message ?: getString(R.string.ticket_error_generic),
                ToastDuration.Long
            )
        } catch (e: Exception) {
            design.showToast(e.message ?: e.toString(), ToastDuration.Long)
        } finally {
            design.setLoading(false)
        }
    }
}
