package com.github.evtavio.clash.service

import android.app.Application
import com.github.evtavio.clash.core.model.TunnelState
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

@RunWith(RobolectricTestRunner::class)
class TunServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = SubscriptionServer()

    @After
    fun close() = server.close()

    private fun importActiveProfile(): UUID = drive {
        app.withProfile {
            create(Profile.Type.Url, "Subscription", server.url).also {
                commit(it)
                setActive(queryByUUID(it)!!)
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
        val broadcasts = app.recordBroadcasts()
        val service = startVpn()

        assertEquals(TunnelState.Mode.Global, drive { withClash { fetchClashState() } }.mode)
        assertEquals(listOf("extra"), drive { withClash { fetchProviders() } }.map { it.name })
        assertEquals(0L, drive { withClash { fetchForwarded() } })
        waitFor { Intents.ACTION_CLASH_STARTED in broadcasts }
        assertTrue(Intents.ACTION_PROFILE_LOADED in broadcasts)

        app.stopClashService()
        waitFor { shadowOf(service.get()).isStoppedBySelf }
        service.destroy()
        waitFor { Intents.ACTION_CLASH_STOPPED in broadcasts }
        assertFalse(TunService.running)
        assertTrue(runCatching { drive { withClash { fetchClashState() } } }.isFailure)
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
