/*
 * Runs the invite screen, which shows invite codes, invite statistics and commission logs and lets
 * the user generate codes, copy codes or links, and move commission to balance. main() checks the
 * login first, then shows the design, builds the client and does a first load. After that it
 * loops, taking either an activity event or a design request and running the matching suspend
 * handler. Each network action sets the loading flag. loadInviteData's finally always clears it,
 * so generate and transfer leave clearing to that reload when they succeed and clear it themselves
 * when they fail.
 */
package com.github.evtavio.clash

import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import com.github.evtavio.clash.design.DesignCommissionLog
import com.github.evtavio.clash.design.DesignInviteCode
import com.github.evtavio.clash.design.DesignInviteData
import com.github.evtavio.clash.design.DesignInviteStat
import com.github.evtavio.clash.design.InviteDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.net.V2boardException
import com.github.evtavio.clash.store.AuthStore
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

class InviteActivity : BaseActivity<InviteDesign>() {

    /**
     * Stays null until main() passes the login check. Every call goes through ?. so, while null,
     * loads are skipped and a generate or transfer counts as failed.
     */
    private var client: V2boardClient? = null
    /**
     * Built on first access, which is the login check at the start of main().
     */
    private val authStore by lazy { AuthStore(this) }

    /**
     * Runs two fetches in order. If the invite fetch throws, the log fetch is skipped and the
     * catch shows a toast. With no client, the invite data is left as it was, but the commission
     * list is still set to an empty list.
     */
    private suspend fun loadInviteData(design: InviteDesign) {
        design.setLoading(true)
        try {
            // 获取邀请码
            val inviteResult = client?.fetchInviteData(authStore.getAuthData())
            if (inviteResult != null) {
                val codes = inviteResult.codes.map { code ->
                    DesignInviteCode(
                        id = code.id,
                        code = code.code,
                        status = code.status,
                    )
                }
                val stats = DesignInviteStat(
                    registeredCount = inviteResult.stat.registeredCount,
                    commissionTotal = inviteResult.stat.commissionTotal,
                    commissionPending = inviteResult.stat.commissionPending,
                    commissionRate = inviteResult.stat.commissionRate,
                    commissionBalance = inviteResult.stat.commissionBalance,
                )
                design.setInviteData(
                    DesignInviteData(codes = codes, stat = stats)
                )
            }

            // 获取返利记录
            // Only the first page of up to 20 logs is shown. The total count is dropped, so
            // nothing pages further.
            val (logs, _) = client?.fetchCommissionLogs(authStore.getAuthData(), current = 1, pageSize = 20)
                ?: Pair(emptyList(), 0)
            design.setCommissionLogs(
                logs.map { log ->
                    DesignCommissionLog(
                        id = log.id,
                        tradeNo = log.tradeNo,
                        orderAmount = log.orderAmount,
                        getAmount = log.getAmount,
                        createdAt = log.createdAt,
                    )
                }
            )
        } catch (e: V2boardException) {
            // A V2boardException without a message falls back to the generic invite error. Any
            // other exception shows its message, or its toString() if the message is null.
            design.showToast(e.message ?: getString(R.string.invite_error_generic), ToastDuration.Long)
        } catch (e: Exception) {
            design.showToast(e.message ?: e.toString(), ToastDuration.Long)
        } finally {
            design.setLoading(false)
        }
    }

    /**
     * Asks for confirmation before anything else, so a declined dialog returns without touching
     * the loading state.
     */
    private suspend fun generateCode(design: InviteDesign) {
        val confirmed = design.requestGenerateCodeConfirm()
        if (!confirmed) return

        design.setLoading(true)
        try {
            // A false result, or a null from a missing client, is turned into a V2boardException
            // so it takes the same toast path as a server error. loadInviteData catches its own
            // errors, so none of them reach the catches below.
            if (client?.generateInviteCode(authStore.getAuthData()) != true) throw V2boardException(getString(R.string.invite_error_generic))
            design.showToast(R.string.invite_code_generated, ToastDuration.Short)
            // This reload refreshes the code list and also clears the loading flag set above.
            loadInviteData(design)
        } catch (e: V2boardException) {
            design.showToast(e.message ?: getString(R.string.invite_error_generic), ToastDuration.Long)
            design.setLoading(false)
        } catch (e: Exception) {
            design.showToast(e.message ?: e.toString(), ToastDuration.Long)
            design.setLoading(false)
        }
    }

    /**
     * Copies the raw code text to the system clipboard, replacing whatever was there, and confirms
     * with a short toast.
     */
    private suspend fun copyCode(design: InviteDesign, code: String) {
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("invite_code", code)
        clipboardManager.setPrimaryClip(clip)
        design.showToast(R.string.copied, ToastDuration.Short)
    }

    private suspend fun copyInviteLink(design: InviteDesign, code: String) {
        val baseUrl = authStore.getBaseUrl()
        // Builds the link from the stored base URL and a hash-route register path, passing the
        // code as its query value.
        val link = "$baseUrl/#/register?code=$code"
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("invite_link", link)
        clipboardManager.setPrimaryClip(clip)
        design.showToast(R.string.copied, ToastDuration.Short)
    }

    /**
     * The amount is in cents. Zero and negative values are rejected before the loading flag is
     * set, so no request is sent. For example, 0 gives the no-commission toast and -5 gives the
     * invalid-amount toast.
     */
    private suspend fun transferToBalance(design: InviteDesign, amountCents: Int) {
        if (amountCents == 0) {
            design.showToast(R.string.invite_no_commission, ToastDuration.Short)
            return
        }
        if (amountCents < 0) {
            design.showToast(R.string.invite_transfer_invalid_amount, ToastDuration.Short)
            return
        }
        design.setLoading(true)
        try {
            // As in generateCode, a false or null result becomes a generic V2boardException.
            if (client?.transfer(authStore.getAuthData(), amountCents) != true) throw V2boardException(getString(R.string.invite_error_generic))
            design.showToast(R.string.invite_transfer_success, ToastDuration.Short)
            loadInviteData(design)
        } catch (e: V2boardException) {
            design.showToast(e.message ?: getString(R.string.invite_error_generic), ToastDuration.Long)
            design.setLoading(false)
        } catch (e: Exception) {
            design.showToast(e.message ?: e.toString(), ToastDuration.Long)
            design.setLoading(false)
        }
    }

    override suspend fun main() {
        // Checked before any design or client exists, so a logged-out user only sees the toast
        // before the activity finishes.
        if (!authStore.isLoggedIn()) {
            Toast.makeText(this, R.string.invite_login_required, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        val design = InviteDesign(this@InviteActivity)
        setContentDesign(design)

        // The client is built only after the login check passes, using the stored base URL.
        client = V2boardClient(authStore.getBaseUrl())
        loadInviteData(design)

        // Each branch runs its handler inside the select callback. A long call such as a transfer
        // therefore finishes before the next event or request is taken.
        while (isActive) {
            select<Unit> {
                events.onReceive {
                    when (it) {
                        // Reloads whenever the activity starts again, so coming back to the screen
                        // shows fresh data. All other events are ignored.
                        Event.ActivityStart -> {
                            loadInviteData(design)
                        }
                        else -> Unit
                    }
                }
                design.requests.onReceive {
                    when (it) {
                        InviteDesign.Request.Refresh -> {
                            loadInviteData(design)
                        }
                        InviteDesign.Request.GenerateCode -> {
                            generateCode(design)
                        }
                        is InviteDesign.Request.CopyCode -> {
                            copyCode(design, it.code)
                        }
                        is InviteDesign.Request.CopyInviteLink -> {
                            copyInviteLink(design, it.code)
                        }
                        is InviteDesign.Request.TransferToBalance -> {
                            transferToBalance(design, it.amountCents)
                        }
                    }
                }
            }
        }
    }
}
