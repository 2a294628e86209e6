/*
 * Shows the logged-in user's support tickets and routes list actions to the create and detail
 * screens. main checks login first, then installs the design, loads tickets once and loops over
 * activity events and design requests until the coroutine scope ends. Every reload goes through
 * loadTickets, which fetches from the V2board client, maps the results into DesignTicket rows and
 * always clears the loading indicator.
 */
package com.github.evtavio.clash

import android.widget.Toast
import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.design.DesignTicket
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.TicketListDesign
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.net.V2boardException
import com.github.evtavio.clash.store.AuthStore
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

class TicketListActivity : BaseActivity<TicketListDesign>() {

    private val authStore by lazy { AuthStore(this) }

    override suspend fun main() {
        // Without a login there is nothing to fetch, so the screen closes before any design is
        // attached.
        if (!authStore.isLoggedIn) {
            Toast.makeText(this, R.string.ticket_login_required, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        val design = TicketListDesign(this)
        setContentDesign(design)
        loadTickets(design)

        // Handle activity events and design requests until the scope is cancelled
        while (isActive) {
            // Each pass handles one event or request, and a reload runs inside its clause, so
            // later events wait until that fetch finishes.
            select {
                events.onReceive {
                    when (it) {
                        // Besides the first load above, tickets are fetched again every time an
                        // ActivityStart event arrives.
                        Event.ActivityStart -> {
                            loadTickets(design)
                        }
                        else -> Unit
                    }
                }

                design.requests.onReceive {
                    when (it) {
                        TicketListDesign.Request.Refresh -> loadTickets(design)
                        TicketListDesign.Request.CreateTicket -> {
                            startActivity(CreateTicketActivity::class.intent)
                        }
                        is TicketListDesign.Request.OpenTicket -> {
                            // The id and subject travel as extras under the keys "ticket_id" and
                            // "ticket_subject".
                            startActivity(
                                TicketDetailActivity::class.intent
                                    .putExtra("ticket_id", it.ticketId)
                                    .putExtra("ticket_subject", it.subject),
                            )
                        }
                    }
                }
            }
        }
    }

    private suspend fun loadTickets(design: TicketListDesign) {
        design.setLoading(true)
        try {
            // A new client is built on every load, so it uses the base URL stored at that moment.
            val client = V2boardClient(authStore.baseUrl)
            val tickets = client.fetchTickets(authStore.getAuthData())
            design.setTickets(tickets.map {
                DesignTicket(
                    id = it.id,
                    subject = it.subject,
                    level = it.level,
                    status = it.status,
                    updatedAt = it.updatedAt,
                )
            })
        } catch (e: V2boardException) {
            design.showToast(e.message ?: getString(R.string.ticket_error_generic), ToastDuration.Long)
            // On failure the list is emptied, so rows from an earlier load are not left on screen
            // beside the error toast.
            design.setTickets(emptyList())
        } catch (e: Exception) {
            // Exceptions without a message fall back to toString(), so the toast is never blank.
            design.showToast(e.message ?: e.toString(), ToastDuration.Long)
            design.setTickets(emptyList())
        } finally {
            design.setLoading(false)
        }
    }
}
