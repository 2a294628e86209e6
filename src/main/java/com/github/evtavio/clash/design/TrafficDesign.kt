/*
 * Shows a subscription's traffic usage and a list and chart of past traffic logs, and turns
 * pull-to-refresh into a Refresh request sent to whoever consumes this design's requests.
 * Construction inflates the layout, starts in the loading state and wires the list and the refresh
 * gesture. Every suspend update method switches to the main dispatcher before touching views, so
 * callers may run on any coroutine context. updateSubscription fills the usage figures and shows
 * or hides the optional limit rows, while updateTrafficLogs feeds the same list to both the
 * adapter and the chart and toggles the empty state.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.evtavio.clash.design.adapter.TrafficLogAdapter
import com.github.evtavio.clash.design.databinding.DesignTrafficBinding
import com.github.evtavio.clash.design.model.TrafficLogItem
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.formatBytes
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrafficDesign(context: Context) : Design<TrafficDesign.Request>(context) {
    private val binding = DesignTrafficBinding
        .inflate(context.layoutInflater, context.root, false)
    private val trafficLogAdapter = TrafficLogAdapter(context)
    /**
     * Formats dates only, in the device locale; it is used solely inside updateSubscription's
     * main-thread block, so it is never shared across threads.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override val root: View = binding.root

    init {
        // Hands this design to the layout's binding variables so layout expressions can refer to
        // it.
        binding.self = this
        // The page starts in the loading state and stays there until a caller invokes
        // setLoading(false).
        binding.loading = true
        binding.status = context.getString(R.string.shop_loading)
        
        binding.activityBarLayout.applyFrom(context)
        
        binding.trafficLogList.layoutManager = LinearLayoutManager(context)
        binding.trafficLogList.adapter = trafficLogAdapter

        // Pulling the page down refreshes it; the loading view then takes the place of the spinner.
        val swipeRefresh = binding.root.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        swipeRefresh.setOnRefreshListener {
            swipeRefresh.isRefreshing = false
            request(Request.Refresh)
        }
    }

    /**
     * Both setters marshal onto the main dispatcher because binding fields drive views, so they
     * are safe to call from background coroutines.
     */
    suspend fun setLoading(loading: Boolean) {
        withContext(Dispatchers.Main) {
            binding.loading = loading
        }
    }

    suspend fun setStatus(status: String) {
        withContext(Dispatchers.Main) {
            binding.status = status
        }
    }

    suspend fun updateSubscription(info: TrafficSubscriptionInfo) {
        withContext(Dispatchers.Main) {
            // Plan name
            binding.planName.text = info.planName ?: context.getString(R.string.traffic_plan)
            // When planName is null the fallback text is set but the view is hidden anyway, so the
            // fallback is never seen.
            binding.planName.visibility = if (info.planName != null) View.VISIBLE else View.GONE

            // Progress bar
            binding.usageProgress.progress = info.usagePercent.toInt()
            binding.usagePercent.text = String.format(Locale.getDefault(), "%.1f%%", info.usagePercent)

            // Traffic stats
            binding.usedTraffic.text = formatBytes(info.usedTraffic)
            binding.remainingTraffic.text = formatBytes(info.remainingTraffic)
            binding.totalTraffic.text = formatBytes(info.transferEnable)
            binding.uploadTraffic.text = formatBytes(info.upload)
            binding.downloadTraffic.text = formatBytes(info.download)

            // Expiry
            if (info.isExpired) {
                binding.expiryInfo.text = context.getString(R.string.traffic_expired)
                binding.expiryInfo.setTextColor(context.getColor(android.R.color.holo_red_dark))
            } else if (info.expiredAt != null && info.expiredAt != 0L) {
                val expiryDate = dateFormat.format(Date(info.expiredAt * 1000))
                binding.expiryInfo.text = "${context.getString(R.string.traffic_expires)}: $expiryDate"
            } else {
                binding.expiryInfo.text = context.getString(R.string.traffic_never_expires)
            }

            // Reset day
            if (info.resetDay != null && info.resetDay > 0) {
                binding.resetDayInfo.text = context.getString(R.string.traffic_reset_day, info.resetDay)
                binding.resetDayContainer.visibility = View.VISIBLE
            } else {
                binding.resetDayContainer.visibility = View.GONE
            }

            // Device limit
            if (info.deviceLimit != null && info.deviceLimit > 0) {
                val deviceText = StringBuilder()
                deviceText.append(context.getString(R.string.traffic_device_limit, info.deviceLimit))
                // The online count is appended in parentheses only when it is known, e.g. the
                // limit text followed by the online text for 3 devices.
                if (info.aliveIp != null) {
                    deviceText.append(" (")
                    deviceText.append(context.getString(R.string.traffic_online_devices, info.aliveIp))
                    deviceText.append(")")
                }
                binding.deviceInfo.text = deviceText.toString()
                binding.deviceInfoContainer.visibility = View.VISIBLE
            } else {
                binding.deviceInfoContainer.visibility = View.GONE
            }

            // Speed limit
            if (info.speedLimit != null && info.speedLimit > 0) {
                binding.speedLimitInfo.text = context.getString(R.string.traffic_speed_limit, info.speedLimit)
                binding.speedLimitContainer.visibility = View.VISIBLE
            } else {
                binding.speedLimitContainer.visibility = View.GONE
            }
        }
    }

    suspend fun updateTrafficLogs(logs: List<TrafficLogItem>) {
        withContext(Dispatchers.Main) {
            // 更新列表
            trafficLogAdapter.logs = logs
            // The adapter is told the whole data set changed, so every visible row is rebound.
            trafficLogAdapter.notifyDataSetChanged()
            
            // 更新图表
            binding.trafficChart.setTrafficLogs(logs)
            
            // 显示/隐藏空状态
            if (logs.isEmpty()) {
                binding.noHistoryText.visibility = View.VISIBLE
                binding.trafficLogList.visibility = View.GONE
                binding.chartCard.visibility = View.GONE
                binding.historyDetailsTitle.visibility = View.GONE
            } else {
                binding.noHistoryText.visibility = View.GONE
                binding.trafficLogList.visibility = View.VISIBLE
                binding.chartCard.visibility = View.VISIBLE
                binding.historyDetailsTitle.visibility = View.VISIBLE
            }
        }
    }

    override fun request(request: Request) {
        // trySend does not suspend, so it can be called directly from the refresh listener on the
        // main thread; if the channel cannot take the value it is not delivered.
        requests.trySend(request)
    }

    enum class Request {
        /**
         * Refresh is the only request this page emits.
         */
        Refresh
    }
}
