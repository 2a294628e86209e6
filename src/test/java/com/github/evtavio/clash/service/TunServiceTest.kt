/*
 * Runs TunService end to end on the panel's subscription. ProbeActivity, a BaseActivity whose main
 * does nothing, collects the events the test reads back at the end, while withClash queries reach
 * the running core. The first test checks the core's mode, proxy group and forwarded count, that
 * importing another profile leaves the core's mode unchanged, and that stopping the service ends
 * the core. The second checks that deleting the active profile removes its files and stops the
 * VPN.
 */
package com.github.evtavio.clash.service

import com.github.evtavio.clash.BaseActivity
import com.github.evtavio.clash.BaseActivity.Event
import com.github.evtavio.clash.ClashTest
import com.github.evtavio.clash.core.bridge.Bridge
import com.github.evtavio.clash.core.model.TunnelState
import com.github.evtavio.clash.design.Design
import com.github.evtavio.clash.util.stopClashService
import com.github.evtavio.clash.util.withProfile
import com.github.evtavio.clash.util.withClash
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A screen that shows nothing and leaves its events to the test. */
class ProbeActivity : BaseActivity<Design<Unit>>() {
    override suspend fun main() = Unit
}

@RunWith(RobolectricTestRunner::class)
class TunServiceTest : ClashTest() {
    @Test
    fun vpnRunsTheActiveProfileUntilStopped() {
        app.importActiveProfile(panel.subscriptionUrl())
        val activity = Robolectric.buildActivity(ProbeActivity::class.java).setup().get()
        // The activity sees no core before the VPN starts.
        assertFalse(activity.clashRunning)
        val service = app.startVpn()
        waitFor { activity.clashRunning }

        // What the core reports comes from the panel's configuration.
        assertEquals(TunnelState.Mode.Rule, drive { withClash { fetchClashState() } }.mode)
        val group = drive { withClash { Bridge.nativeQueryProxyGroup("Proxy") } }
        // The group keeps the proxies in the order the configuration lists them.
        assertEquals(listOf("Local SS", "Local VMess", "DIRECT"), group.proxies.map { it.name })
        assertEquals(0L, drive { withClash { fetchForwarded() } })

        // A change to another profile leaves the running core, its mode too, as it is.
        Bridge.nativePatchMode(TunnelState.Mode.Global)
        app.importProfile(panel.subscriptionUrl(), "Other")
        // No event marks the end of the import, so the test idles the main looper for a fixed 500
        // ms.
        val settled = System.currentTimeMillis() + 500
        waitFor { System.currentTimeMillis() > settled }
        assertEquals(TunnelState.Mode.Global, drive { withClash { fetchClashState() } }.mode)

        app.stopClashService()
        waitFor { shadowOf(service.get()).isStoppedBySelf }
        service.destroy()
        waitFor { !activity.clashRunning }
        // Once the service is gone, any core query fails.
        assertTrue(runCatching { drive { withClash { fetchClashState() } } }.isFailure)
        // tryReceive gives null on an empty channel, which ends the sequence, so every queued
        // event is drained without blocking.
        val events = generateSequence { activity.events.tryReceive().getOrNull() }.toList()
        // Importing "Other" adds ProfileChanged between ClashStart and ClashStop.
        assertEquals(listOf(Event.ActivityStart, Event.ProfileLoaded, Event.ClashStart, Event.ProfileChanged, Event.ClashStop), events)
    }

    @Test
    fun deletingTheActiveProfileStopsTheVpn() {
        val uuid = app.importActiveProfile(panel.subscriptionUrl())
        val service = app.startVpn()

        drive { app.withProfile { delete(uuid) } }

        assertNull(drive { app.withProfile { queryActive() } })
        assertFalse(app.importedDir(uuid).exists())
        // Deleting the active profile makes the service stop itself.
        waitFor { shadowOf(service.get()).isStoppedBySelf }
        service.destroy()
        assertFalse(TunService.running)
    }
}
