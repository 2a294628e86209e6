package com.github.evtavio.clash.service

import android.app.Application
import com.github.evtavio.clash.BaseActivity
import com.github.evtavio.clash.BaseActivity.Event
import com.github.evtavio.clash.core.bridge.Bridge
import com.github.evtavio.clash.core.model.TunnelState
import com.github.evtavio.clash.design.Design
import com.github.evtavio.clash.panel.LocalPanel
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.util.startClashService
import com.github.evtavio.clash.util.stopClashService
import com.github.evtavio.clash.util.withClash
import com.github.evtavio.clash.util.withProfile
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService

/** A screen that shows nothing and leaves its events to the test. */
class ProbeActivity : BaseActivity<Design<Unit>>() {
    override suspend fun main() = Unit
}

@RunWith(RobolectricTestRunner::class)
class TunServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val panel = LocalPanel.start(0)

    @After
    fun close() = panel.stop()

    private fun importActiveProfile(): UUID {
        val url = panel.subscriptionUrl()
        return drive {
            app.withProfile {
                create(Profile.Type.Url, "Subscription", url).also {
                    commit(it)
                    setActive(queryByUUID(it)!!)
                }
            }
        }
    }

    /** Consents, then starts TunService from the intent startClashService sent, as Android does. */
    private fun startVpn(): ServiceController<TunService> {
        assertNotNull(app.startClashService())
        ShadowVpnService.setPrepareResult(null)
        assertNull(app.startClashService())
        // (binding ProfileService counts as a start too)
        val intent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == TunService::class.java.name }
        val service = Robolectric.buildService(TunService::class.java, intent).create()
        waitFor { TunService.running }
        return service
    }

    @Test
    fun vpnRunsTheActiveProfileUntilStopped() {
        importActiveProfile()
        val activity = Robolectric.buildActivity(ProbeActivity::class.java).setup().get()
        assertFalse(activity.clashRunning)
        val service = startVpn()
        waitFor { activity.clashRunning }

        // What the core reports comes from the panel's configuration.
        assertEquals(TunnelState.Mode.Rule, drive { withClash { fetchClashState() } }.mode)
        val group = drive { withClash { Bridge.nativeQueryProxyGroup("Proxy") } }
        assertEquals(listOf("Local SS", "Local VMess", "DIRECT"), group.proxies.map { it.name })
        assertEquals(0L, drive { withClash { fetchForwarded() } })

        app.stopClashService()
        waitFor { shadowOf(service.get()).isStoppedBySelf }
        service.destroy()
        waitFor { !activity.clashRunning }
        assertTrue(runCatching { drive { withClash { fetchClashState() } } }.isFailure)
        val events = generateSequence { activity.events.tryReceive().getOrNull() }.toList()
        assertEquals(listOf(Event.ActivityStart, Event.ProfileLoaded, Event.ClashStart, Event.ClashStop), events)
    }

    @Test
    fun deletingTheActiveProfileStopsTheVpn() {
        val uuid = importActiveProfile()
        val service = startVpn()

        drive { app.withProfile { delete(uuid) } }

        assertNull(drive { app.withProfile { queryActive() } })
        assertFalse(app.importedDir(uuid).exists())
        waitFor { shadowOf(service.get()).isStoppedBySelf }
        service.destroy()
        assertFalse(TunService.running)
    }
}
