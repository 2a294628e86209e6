/*
 * Exercises the proxy selection screen with the panel subscription imported as the active profile
 * and the VPN running. rows collects the shown CheckedTextView entries under pages_view, one per
 * proxy, and name takes the first line of each entry's text. The first test selects a proxy,
 * switches the tunnel mode from the popup menu and runs the delay test, confirming each step with
 * the core through Bridge. The second test stops the service and expects the empty state.
 */
package com.github.evtavio.clash

import android.view.View
import android.widget.CheckedTextView
import com.github.evtavio.clash.core.bridge.Bridge
import com.github.evtavio.clash.core.model.TunnelState
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.service.importActiveProfile
import com.github.evtavio.clash.service.startVpn
import com.github.evtavio.clash.service.subscriptionUrl
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.util.stopClashService
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class ProxyActivityTest : ClashTest() {
    private fun ProxyActivity.rows() =
        findViewById<View?>(R.id.pages_view)?.allViews().orEmpty().filterIsInstance<CheckedTextView>().filter { it.isShown }.toList()

    private fun CheckedTextView.name() = text.lines().first()

    @Test
    fun showsTheGroupsSelectsAProxySwitchesTheModeAndTestsDelays() {
        app.importActiveProfile(panel.subscriptionUrl())
        vpn = app.startVpn()
        val activity = Robolectric.buildActivity(ProxyActivity::class.java).setup().visible().get()

        waitFor { activity.rows().isNotEmpty() }
        val tabs = activity.findViewById<TabLayout>(R.id.tab_layout_view)
        assertEquals("Proxy", tabs.getTabAt(0)!!.text)
        assertEquals(listOf("Local SS", "Local VMess", "DIRECT"), activity.rows().map { it.name() })
        // The first proxy starts selected.
        assertEquals(listOf(true, false, false), activity.rows().map { it.isChecked })

        // selecting a proxy: the core takes it and the page shows what it reports
        activity.rows()[1].performClick()
        waitFor { activity.rows()[1].isChecked }
        // Querying the core directly shows that the tap reached it, not just the view.
        assertEquals("Local VMess", Bridge.nativeQueryProxyGroup("Proxy").now)
        assertEquals(listOf(false, true, false), activity.rows().map { it.isChecked })

        // the mode menu shows the mode in use and switches it
        activity.findViewById<View>(R.id.menu_view).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        assertTrue(menu.findItem(R.id.rule_mode).isChecked)
        menu.performIdentifierAction(R.id.global_mode, 0)
        // Each poll reopens the popup and reads the newest menu, so the loop sees the mode as it
        // is at that moment.
        waitFor {
            activity.findViewById<View>(R.id.menu_view).performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.findItem(R.id.global_mode).isChecked
        }
        // The core's tunnel state confirms the switch.
        assertEquals(TunnelState.Mode.Global, Bridge.nativeQueryTunnelState().mode)

        // the delay test reaches nothing here: each proxy shows it failed
        activity.findViewById<View>(R.id.url_test_view).performClick()
        // The progress view appears right after the tap, before any result.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.url_test_progress_view).visibility)
        // A failed delay shows as · Unavailable appended to the entry's text.
        waitFor { activity.rows().all { it.text.endsWith(" · Unavailable") } }
        // Once every result is in, the test button returns and the progress view hides.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.url_test_view).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.url_test_progress_view).visibility)
    }

    @Test
    fun onceClashStopsItShowsTheEmptyTips() {
        app.importActiveProfile(panel.subscriptionUrl())
        vpn = app.startVpn()
        val controller = Robolectric.buildActivity(ProxyActivity::class.java).setup().visible()
        waitFor { controller.get().rows().isNotEmpty() }

        // After asking the service to stop, the test waits until the VPN service stopped itself,
        // then destroys its controller and clears vpn.
        app.stopClashService()
        waitFor { shadowOf(vpn!!.get()).isStoppedBySelf }
        vpn!!.destroy()
        vpn = null

        // The empty view may be absent or hidden at first, hence the null-safe comparison with
        // true.
        waitFor { controller.get().findViewById<View?>(R.id.empty_view)?.isShown == true }
        val activity = controller.get()
        assertTrue(activity.rows().isEmpty())
        activity.findViewById<View>(R.id.url_test_view).performClick()
        // With no proxies, tapping the test button leaves the progress view hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.url_test_progress_view).visibility)
    }
}
