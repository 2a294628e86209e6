/*
 * Shows the logged-in user's subscription and traffic log from a V2board server, and reloads them
 * when the design asks. main checks the login, builds the design and client, loads once, then
 * handles Refresh requests from the design's requests channel while the coroutine is active.
 * loadData marks loading, fetches the subscription and then the log one after the other, and turns
 * any exception into a long toast.
 */
package com.github.evtavio.clash

import android.widget.Toast
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.TrafficDesign
import com.github.evtavio.clash.design.TrafficSubscriptionInfo
import com.github.evtavio.clash.design.model.TrafficLogItem
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.net.V2boardException
import com.github.evtavio.clash.store.AuthStore
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

class TrafficActivity : BaseActivity<TrafficDesign>() {

    private val authStore by lazy { AuthStore(this) }
    private var client: V2boardClient? = null

    override suspend fun main() {
        setTitle(getString(R.string.traffic))

        // Logged-out users get a toast and the activity closes before any design or client exists.
        if (!authStore.isLoggedIn()) {
            Toast.makeText(this, R.string.traffic_login_required, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        val trafficDesign = TrafficDesign(this)
        setContentDesign(trafficDesign)

        // Must run before loadData; while client is null, both fetches are skipped and an empty
        // log list is shown.
        client = V2boardClient(authStore.baseUrl)

        loadData(trafficDesign)

        // Reload the data whenever the design requests a refresh
        while (isActive) {
            // The refresh runs inside onReceive, so the next request is taken only after the
            // current load finishes.
            select<Unit> {
                trafficDesign.requests.onReceive {
                    when (it) {
                        TrafficDesign.Request.Refresh -> loadData(trafficDesign)
                    }
                }
            }
        }
    }

    private suspend fun loadData(design: TrafficDesign) {
        design.setLoading(true)
        design.setStatus(getString(R.string.traffic_refreshing))

        try {
            val subscription = client?.fetchUserSubscription(authStore.authData)
            // A null subscription leaves the shown subscription unchanged, while null logs fall
            // back to an empty list.
            if (subscription != null) {
                design.updateSubscription(
                    TrafficSubscriptionInfo(
                        planName = subscription.planName,
                        upload = subscription.upload,
                        download = subscription.download,
                        transferEnable = subscription.transferEnable,
                        expiredAt = subscription.expiredAt,
                        resetDay = subscription.resetDay,
                        deviceLimit = subscription.deviceLimit,
                        aliveIp = subscription.aliveIp,
                        speedLimit = subscription.speedLimit,
                    )
                )
            }

            // Reached only if the subscription fetch did not throw; otherwise the logs are not
            // updated.
            val logs = client?.fetchTrafficLog(authStore.authData)
            design.updateTrafficLogs(logs?.map { log ->
                TrafficLogItem(
                    upload = log.upload,
                    download = log.download,
                    recordAt = log.recordAt,
                    serverRate = log.serverRate,
                )
            } ?: emptyList())
        } catch (e: V2boardException) {
            // Both catch branches show the exception message, or the generic error text when the
            // message is null.
            design.showToast(
                e.message ?: getString(R.string.traffic_error_generic),
                ToastDuration.Long
            )
        } catch (e: Exception) {
            design.showToast(
                e.message ?: getString(R.string.traffic_error_generic),
                ToastDuration.Long
            )
        } finally {
            // Runs on success and failure, so neither the loading indicator nor the refreshing
            // status text stays on.
            design.setLoading(false)
            design.setStatus("")
        }
    }
}
