/*
 * Lets a logged-in user file a support ticket. main checks the stored login, shows the form and
 * handles its Submit requests one at a time. createTicket validates the fields, sends them through
 * V2boardClient with the stored base URL and auth data, and reports the result by toast, closing
 * the activity on success.
 */
package com.github.evtavio.clash

import android.widget.Toast
import com.github.evtavio.clash.design.CreateTicketDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.net.V2boardException
import com.github.evtavio.clash.store.AuthStore
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

class CreateTicketActivity : BaseActivity<CreateTicketDesign>() {
    private val authStore: AuthStore by lazy { AuthStore(this) }

    override suspend fun main() {
        // Without a stored login there is no auth data to send, so the activity closes before
        // building any UI.
        if (!authStore.isLoggedIn()) {
            Toast.makeText(this, R.string.ticket_login_required, Toast.LENGTH_LONG).show()
            finish()
            return
        }
        val design = CreateTicketDesign(this)
        setContentDesign(design)
        while (isActive) {
            select<Unit> {
                design.requests.onReceive { request ->
                    when (request) {
                        is CreateTicketDesign.Request.Submit -> {
                            createTicket(design, request.subject, request.level, request.message)
                        }
                    }
                }
            }
        }
    }

    private suspend fun createTicket(design: CreateTicketDesign, subject: String, level: Int, message: String) {
        // Blank means empty or whitespace only, and such input gets a toast before any network
        // call.
        if (subject.isBlank()) {
            design.showToast(R.string.ticket_subject_empty, ToastDuration.Short)
            return
        }
        if (message.isBlank()) {
            design.showToast(R.string.ticket_message_empty, ToastDuration.Short)
            return
        }
        // Cleared in finally, so the processing state resets after success, a false result or any
        // exception.
        design.setProcessing(true)

        try {
            val client = V2boardClient(authStore.baseUrl)
            if (client.createTicket(authStore.authData, subject, level, message)) {
                design.showToast(R.string.ticket_created, ToastDuration.Short)
                finish()
            } else {
                design.showToast(R.string.ticket_error_generic, ToastDuration.Long)
            }
        } catch (e: V2boardException) {
            // Falls back to the generic message only when the server error carries none.
            design.showToast(e.message ?: getString(R.string.ticket_error_generic), ToastDuration.Long)
        } catch (e: Exception) {
            design.showToast(e.message ?: e.toString(), ToastDuration.Long)
        } finally {
            design.setProcessing(false)
        }
    }
}
