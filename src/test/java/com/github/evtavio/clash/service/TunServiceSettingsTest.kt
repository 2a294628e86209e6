/*
 * Checks how TunService turns the AppStore settings into the VPN device it builds.
 * ShadowEstablishedBuilder captures the VpnService.Builder at establish, and the tests read its
 * private fields mRoutes, mAddresses and mConfig through ReflectionHelpers. Before each test the
 * panel's subscription is imported and made active, and the captured builder is cleared. runVpn
 * creates the service, waits for TunService.running, runs the check and destroys the service even
 * when the check fails, so each call builds a fresh device from the settings stored at that
 * moment.
 */
package com.github.evtavio.clash.service

import android.app.NotificationManager
import android.app.Service
import android.content.pm.PackageInfo
import android.net.LinkAddress
import android.net.RouteInfo
import android.net.VpnService
import android.os.ParcelFileDescriptor
import com.github.evtavio.clash.ClashTest
import com.github.evtavio.clash.store.AccessControlMode
import com.github.evtavio.clash.store.AppStore
import java.net.InetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

/**
 * Keeps the builder the VPN establishes its device with; the apps it names are looked up in the
 * package manager (the host has no package service).
 */
@Implements(VpnService.Builder::class)
class ShadowEstablishedBuilder {
    /**
     * The real builder whose methods this shadow replaces; establish hands it to the tests.
     */
    @RealObject
    lateinit var builder: VpnService.Builder

    /**
     * The lookup throws for a package the Robolectric package manager does not have, which is how
     * org.example.gone is told apart from the installed browser.
     */
    @Implementation
    fun verifyApp(packageName: String) {
        RuntimeEnvironment.getApplication().packageManager.getApplicationInfo(packageName, 0)
    }

    /**
     * Records the builder and returns no descriptor, so no device is opened.
     */
    @Implementation
    fun establish(): ParcelFileDescriptor? {
        established = builder
        return null
    }

    companion object {
        /**
         * Static, so it outlives a service; it is reset before each test and again before the
         * no-device case.
         */
        var established: VpnService.Builder? = null
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowEstablishedBuilder::class])
class TunServiceSettingsTest : ClashTest() {
    private val store = AppStore(app)

    @Before
    fun importActiveProfile() {
        ShadowEstablishedBuilder.established = null
        app.importActiveProfile(panel.subscriptionUrl())
    }

    private fun <T> runVpn(check: (TunService) -> T): T {
        val service = Robolectric.buildService(TunService::class.java).create()
        waitFor { TunService.running }
        try {
            return check(service.get())
        } finally {
            service.destroy()
        }
    }

    /**
     * The !! fails the test when no device was established.
     */
    private fun <T> established(field: String): T = ReflectionHelpers.getField(ShadowEstablishedBuilder.established!!, field)

    private fun routed(address: String): Boolean = established<List<RouteInfo>>("mRoutes")
        .any { it.destination.contains(InetAddress.getByName(address)) }

    @Test
    fun vpnCarriesAllTrafficOfAllAppsByDefault() {
        // With the default settings onStartCommand asks to be restarted; once autoRestart is false
        // it does not.
        runVpn { assertEquals(Service.START_STICKY, it.onStartCommand(null, 0, 1)) }
        assertTrue(routed("8.8.8.8") && routed("192.168.1.1"))
        // Without allowIpv6 there is no IPv6 route.
        assertFalse(routed("2001:db8::1"))
        val config = established<Any>("mConfig")
        assertFalse(ReflectionHelpers.getField<Boolean>(config, "allowBypass"))
        // Null lists mean no per-app filter, so every app's traffic goes through the VPN.
        assertNull(ReflectionHelpers.getField<List<String>>(config, "allowedApplications"))
        assertNull(ReflectionHelpers.getField<List<String>>(config, "disallowedApplications"))
    }

    @Test
    fun vpnFollowsTheNetworkSettingsAndTheAccessControlSelection() {
        store.bypassPrivateNetwork = true
        store.allowIpv6 = true
        store.allowBypass = true
        store.accessControlMode = AccessControlMode.AcceptSelected
        // an app no longer installed is left out
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "org.example.browser" })
        store.accessControlPackages = setOf("org.example.browser", "org.example.gone")
        store.autoRestart = false
        runVpn { assertEquals(Service.START_NOT_STICKY, it.onStartCommand(null, 0, 1)) }

        assertTrue(routed("8.8.8.8") && routed("172.32.0.1") && routed("2001:db8::1"))
        // Each private, link-local, shared and unique-local address is kept off the VPN once
        // bypassPrivateNetwork is set.
        listOf("10.1.2.3", "172.16.0.1", "192.168.1.1", "169.254.1.1", "100.64.0.1", "fd00::1").forEach { assertFalse(it, routed(it)) }
        // allowIpv6 also gives the device an IPv6 address.
        assertTrue(established<List<LinkAddress>>("mAddresses").any { it.address is java.net.Inet6Address })
        val config = established<Any>("mConfig")
        assertTrue(ReflectionHelpers.getField<Boolean>(config, "allowBypass"))
        // The uninstalled package is dropped and only the installed one is allowed.
        assertEquals(listOf("org.example.browser"), ReflectionHelpers.getField<List<String>>(config, "allowedApplications"))

        store.accessControlMode = AccessControlMode.DenySelected
        // An empty check just rebuilds the device under the new mode.
        runVpn { }
        val denied = established<Any>("mConfig")
        assertEquals(listOf("org.example.browser"), ReflectionHelpers.getField<List<String>>(denied, "disallowedApplications"))

        // with no selected app installed, only the app itself is let in, not every app
        store.accessControlMode = AccessControlMode.AcceptSelected
        store.accessControlPackages = setOf("org.example.gone")
        runVpn { }
        assertEquals(listOf(app.packageName), ReflectionHelpers.getField<List<String>>(established<Any>("mConfig"), "allowedApplications"))

        // without routing system traffic, the core runs and no device is made
        ShadowEstablishedBuilder.established = null
        store.routeSystemTraffic = false
        runVpn { }
        assertNull(ShadowEstablishedBuilder.established)
    }

    @Test
    fun vpnNotificationShowsTheTrafficWhenAsked() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Notification id 1 is the one read here.
        val text = { notifications.getNotification(1).extras.getCharSequence("android.text")?.toString() }
        runVpn {
            // Waiting 1.5 s gives a traffic line time to appear; none should, since showTraffic is
            // off.
            Thread.sleep(1500)
            assertNull(text())
        }
        store.showTraffic = true
        runVpn {
            waitFor { text() != null }
            // No traffic has passed, so the total reads "0 B".
            assertEquals("0 B", text())
        }
    }
}
