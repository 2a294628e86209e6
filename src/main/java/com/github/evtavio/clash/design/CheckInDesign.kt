/*
 * Builds the check-in screen from a data-binding layout and turns taps on its button into
 * WatchAdAndCheckIn requests on the inherited channel. Whoever reads those requests drives the
 * screen back through the suspend setters. Each setter switches to the main thread before it
 * writes a binding variable or a view's visibility, so the setters can be called from any
 * coroutine. adContainer is exposed so outside code can put an ad view into the layout, and
 * showAdContainer hides or reveals that container.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.github.evtavio.clash.design.databinding.DesignCheckInBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckInDesign(context: Context) : Design<CheckInDesign.Request>(context) {

    sealed class Request {
        object WatchAdAndCheckIn : Request()
    }

    /**
     * Inflated without attaching to a parent (false); root hands the view to whoever displays this
     * design.
     */
    private val binding =
        DesignCheckInBinding.inflate(context.layoutInflater, context.root, false)

    override val root: View
        get() = binding.root

    val adContainer: FrameLayout
        get() = binding.adContainer

    init {
        // Lets layout expressions reach this instance through the binding's self variable.
        binding.self = this
        binding.activityBarLayout.applyFrom(context)
        binding.scrollRoot.bindAppBarElevation(binding.activityBarLayout)
        binding.checkInButton.setOnClickListener { onCheckInClicked(it) }
    }

    private fun onCheckInClicked(view: View) {
        // The channel is unbounded, so a tap is queued without suspending, and repeated taps each
        // queue another request.
        requests.trySend(Request.WatchAdAndCheckIn)
    }

    suspend fun setLoading(loading: Boolean) {
        withContext(Dispatchers.Main) {
            binding.loading = loading
        }
    }

    suspend fun setConsecutiveDays(days: Int) {
        withContext(Dispatchers.Main) {
            binding.consecutiveDays = days
        }
    }

    suspend fun setTotalCheckins(total: Int) {
        withContext(Dispatchers.Main) {
            binding.totalCheckins = total
        }
    }

    suspend fun setCheckedInToday(checkedIn: Boolean) {
        withContext(Dispatchers.Main) {
            binding.checkedInToday = checkedIn
        }
    }

    suspend fun setRewardTraffic(traffic: String) {
        withContext(Dispatchers.Main) {
            binding.rewardTraffic = traffic
        }
    }

    suspend fun setAdLoading(loading: Boolean) {
        withContext(Dispatchers.Main) {
            binding.adLoading = loading
        }
    }

    suspend fun showAdContainer(show: Boolean) {
        withContext(Dispatchers.Main) {
            // GONE, unlike INVISIBLE, also frees the space the container took in the layout.
            binding.adContainer.visibility = if (show) View.VISIBLE else View.GONE
        }
    }
}
