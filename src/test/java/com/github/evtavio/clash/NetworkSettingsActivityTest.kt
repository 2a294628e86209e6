/*
 * Drives the network settings screen by tapping rows found by their label, then reads the results
 * back through a fresh AppStore over the same activity. Each toggle tap flips one stored flag. The
 * mode row opens a chooser dialog whose pick is both stored and shown. The packages row launches
 * AccessControlActivity.
 */
package com.github.evtavio.clash

import com.github.evtavio.clash.store.AccessControlMode
import com.github.evtavio.clash.store.AppStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkSettingsActivityTest {
    @Test
    fun storesTheVpnSettingsAndOpensTheAppsForAccessControl() {
        val activity = Robolectric.buildActivity(NetworkSettingsActivity::class.java).setup().get()
        idle()
        val store = AppStore(activity)

        activity.row("Route system traffic").performClick()
        activity.row("Allow bypass").performClick()
        activity.row("Allow IPv6").performClick()
        activity.row("Bypass private network").performClick()
        // After one tap on each row, route system traffic must read false while the other three
        // read true.
        assertFalse(store.routeSystemTraffic)
        assertTrue(store.allowBypass && store.allowIpv6 && store.bypassPrivateNetwork)

        activity.row("Access control mode").performClick()
        pickInDialog("Deny selected apps")
        assertEquals(AccessControlMode.DenySelected, store.accessControlMode)
        // The chosen mode's label must also appear in the activity's own views once the dialog
        // closes, not only in the store.
        assertNotNull(activity.window.decorView.findText("Deny selected apps"))

        activity.row("Access control packages").performClick()
        // nextStartedActivity pops the intent Robolectric recorded; component!! fails the test if
        // that intent was implicit.
        assertEquals(AccessControlActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
