/*
 * Drives the traffic and check-in screens under Robolectric against the panel that ClashTest
 * provides, after a user is signed in through it. Each test builds the activity and waits until
 * background loading fills the views. It then reads texts by view id or by what the window shows.
 * The traffic test also changes the account behind the screen's back by redeeming a gift card
 * through V2boardClient, then pulls to refresh to see the new total.
 */
package com.github.evtavio.clash

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.view.TrafficChartView
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.service.waitFor
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrafficActivitiesTest : ClashTest() {
    @Test
    fun showsThePlanItsUsageAndTheDailyLogAndRefreshes() {
        // The returned auth data is kept so the gift card can be redeemed for this same account
        // later.
        val auth = panel.signIn(app)
        val activity = Robolectric.buildActivity(TrafficActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.traffic_log_list)
        // Four rows, one per seeded day; the rest of the screen is read only after the list has
        // filled.
        waitFor { list.childCount == 4 }
        assertEquals("Traffic", activity.text(R.id.activity_bar_title_view))
        assertEquals("Standard", activity.text(R.id.plan_name))
        // the seeded days: 4.14 GB used (upload and download at their server rates) of 200 GB
        assertEquals("4.14 GB", activity.text(R.id.used_traffic))
        // Remaining is the total minus what was used: 200.00 − 4.14 = 195.86.
        assertEquals("195.86 GB", activity.text(R.id.remaining_traffic))
        assertEquals("200.00 GB", activity.text(R.id.total_traffic))
        // 4.14 / 200 = 2.07%, shown with one decimal as 2.1%. The progress indicator takes whole
        // numbers, so it holds 2.
        assertEquals("2.1%", activity.text(R.id.usage_percent))
        assertEquals(2, activity.findViewById<CircularProgressIndicator>(R.id.usage_progress).progress)
        assertTrue(activity.text(R.id.expiry_info).matches(Regex("Expires: \\d{4}-\\d{2}-\\d{2}")))
        assertTrue(activity.text(R.id.reset_day_info).matches(Regex("Traffic resets in \\d+ days")))
        assertEquals("Up to 5 devices (1 online)", activity.text(R.id.device_info))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.speed_limit_container).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<TrafficChartView>(R.id.traffic_chart).visibility)
        // newest day first: yesterday's 50 MB up and 700 MB down
        val dates = (0 until 4).map { list.getChildAt(it).text(R.id.log_date) }
        // Compares the rendered dates with their descending string order, so the date text has to
        // sort like the dates it shows.
        assertEquals(dates.sortedDescending(), dates)
        assertEquals("50.00 MB", list.getChildAt(0).text(R.id.log_upload))
        assertEquals("700.00 MB", list.getChildAt(0).text(R.id.log_download))
        // The row total is upload plus download: 50 + 700 = 750.
        assertEquals("750.00 MB", list.getChildAt(0).text(R.id.log_total))

        // The card is redeemed through the client, not the screen, so only the refresh below can
        // bring the screen the new total.
        runBlocking { V2boardClient(auth.baseUrl).redeemGiftCard(auth.authData, "GIFT-10GB") }
        activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).pull()
        // 200 GB plus the card's 10 GB. waitFor is needed because the refresh loads in the
        // background.
        waitFor { activity.text(R.id.total_traffic) == "210.00 GB" }
    }

    @Test
    fun checksInOnceAfterTheAdAndShowsTheCounters() {
        panel.signIn(app)
        val activity = Robolectric.buildActivity(CheckInActivity::class.java).setup().get()
        val button = activity.findViewById<TextView>(R.id.check_in_button)
        // The button text settles only once the check-in state has loaded.
        waitFor { button.text.toString() == "Watch ad and check in" }
        assertTrue(button.isEnabled)
        val screen = activity.window.decorView
        assertTrue(screen.shows("You can check in today"))
        assertTrue(screen.shows("Reward: 100 MB of traffic"))

        button.performClick()
        waitFor { button.text.toString() == "Loading ad…" }
        assertFalse(button.isEnabled)
        // Advancing the main looper's clock by one second lets work posted there with a delay run,
        // after which the check-in completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { button.text.toString() == "Checked in today" }
        assertFalse(button.isEnabled)
        assertTrue(screen.shows("Come back tomorrow to check in again"))
        // After the single check-in, exactly two texts on screen read 1.
        assertEquals(2, screen.texts().count { it == "1" })
    }
}
