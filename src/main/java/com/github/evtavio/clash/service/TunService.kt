package com.github.evtavio.clash.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.VpnService
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.github.evtavio.clash.core.bridge.Bridge
import com.github.evtavio.clash.core.model.LogMessage
import com.github.evtavio.clash.core.util.trafficTotal
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.service.util.IPNet
import com.github.evtavio.clash.store.AccessControlMode
import com.github.evtavio.clash.store.AppStore
import com.github.evtavio.clash.util.withProfile
import java.io.Closeable
import java.net.InetAddress
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The VPN: loads the active profile into the core, opens the TUN device and runs until asked to
 * stop (Intents.ACTION_CLASH_REQUEST_STOP) or revoked. It loads the profile again when the active
 * profile changes or another one becomes active, and stops when no imported profile is active any more.
 */
class TunService : VpnService(), CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default) {
    private var tun: Closeable? = null

    // The profile the core runs.
    private var loaded: UUID? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intents.ACTION_CLASH_REQUEST_STOP -> stopSelf()
                Intents.ACTION_PROFILE_CHANGED -> if (running) load(intent.getStringExtra(Intents.EXTRA_UUID)) { }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(Intents.ACTION_CLASH_REQUEST_STOP).apply { addAction(Intents.ACTION_PROFILE_CHANGED) }
        ContextCompat.registerReceiver(this, receiver, filter, receiveSelfBroadcasts, null, ContextCompat.RECEIVER_NOT_EXPORTED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL, getString(R.string.vpn), NotificationManager.IMPORTANCE_LOW)
            )
        }
        startForeground(1, notification())
        val store = AppStore(this)
        load {
            synchronized(this) {
                if (!isActive) return@load
                if (store.routeSystemTraffic) {
                    tun = Builder().configure(store)
                        .setSession(getString(com.github.evtavio.clash.R.string.application_name))
                        .establish()
                }
                running = true
                sendBroadcastSelf(Intents.ACTION_CLASH_STARTED)
            }
        }
        if (store.showTraffic) launch {
            val manager = getSystemService(NotificationManager::class.java)
            while (true) {
                delay(1000)
                if (running) manager.notify(1, notification(Bridge.nativeQueryTrafficTotal().trafficTotal()))
            }
        }
    }

    // Auto restart: the system starts the VPN again after it stopped it.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int =
        if (AppStore(this).autoRestart) START_STICKY else START_NOT_STICKY

    /** The TUN device as the network settings ask: its routes, IPv6, bypass, and the apps it carries. */
    private fun Builder.configure(store: AppStore): Builder {
        addAddress(InetAddress.getByName(ADDRESS.ip), ADDRESS.prefix)
        (if (store.bypassPrivateNetwork) publicRoutes() else listOf(ROUTE)).forEach {
            addRoute(InetAddress.getByName(it.ip), it.prefix)
        }
        if (store.allowIpv6) {
            addAddress(InetAddress.getByName(ADDRESS6.ip), ADDRESS6.prefix)
            val route = if (store.bypassPrivateNetwork) ROUTE6_GLOBAL else ROUTE6
            addRoute(InetAddress.getByName(route.ip), route.prefix)
        }
        if (store.allowBypass) allowBypass()
        // An app that is no longer installed is left out.
        when (store.accessControlMode) {
            AccessControlMode.AcceptAll -> Unit
            AccessControlMode.AcceptSelected -> {
                val added = store.accessControlPackages.count { runCatching { addAllowedApplication(it) }.isSuccess }
                // with no selected app left, an empty list would let every app in
                if (added == 0) addAllowedApplication(packageName)
            }
            AccessControlMode.DenySelected -> store.accessControlPackages.forEach { runCatching { addDisallowedApplication(it) } }
        }
        return this
    }

    /**
     * Loads the active profile into the core, then runs [then]; stops the service on failure. After
     * a change to profile [changed], the core is left as it is if that is another profile than the
     * one it runs, which is still active.
     */
    private fun load(changed: String? = null, then: () -> Unit) = launch {
        try {
            val profile = withProfile { queryActive() }?.takeIf { it.imported }
                ?: throw IllegalStateException("No imported profile is active")
            if (changed != null && profile.uuid == loaded && changed != loaded.toString()) return@launch
            Bridge.nativeLoad(importedDir(profile.uuid).absolutePath)
            loaded = profile.uuid
            Bridge.nativeWriteLog(LogMessage.Level.Info, "Profile ${profile.name} loaded")
            sendBroadcastSelf(Intents.ACTION_PROFILE_LOADED)
            then()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Bridge.nativeWriteLog(LogMessage.Level.Error, "Clash stopped: ${e.message}")
            stopSelf()
        }
    }

    private fun notification(text: String? = null): Notification {
        return NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_baseline_vpn_lock)
            .setContentTitle(getString(com.github.evtavio.clash.R.string.application_name))
            .setContentText(text)
            .setOngoing(true)
            .build()
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        synchronized(this) { cancel() }
        tun?.close()
        Bridge.nativeReset()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        if (running) {
            running = false
            sendBroadcastSelf(Intents.ACTION_CLASH_STOPPED)
        }
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL = "clash_status"
        private val ADDRESS = IPNet("172.19.0.1", 30)
        private val ROUTE = IPNet("0.0.0.0", 0)
        private val ADDRESS6 = IPNet("fdfe:dcba:9876::1", 126)
        private val ROUTE6 = IPNet("::", 0)
        private val ROUTE6_GLOBAL = IPNet("2000::", 3)
        private val PRIVATE = listOf(
            IPNet("10.0.0.0", 8), IPNet("100.64.0.0", 10), IPNet("169.254.0.0", 16),
            IPNet("172.16.0.0", 12), IPNet("192.168.0.0", 16),
        )

        /** The IPv4 networks within [net] that together cover every address outside PRIVATE. */
        private fun publicRoutes(net: IPNet = ROUTE): List<IPNet> {
            val range = net.range()
            val private = PRIVATE.map { it.range() }.filter { it.first <= range.last && range.first <= it.last }
            return when {
                private.isEmpty() -> listOf(net)
                private.any { it.first <= range.first && range.last <= it.last } -> emptyList()
                else -> listOf(range.first, range.first + (range.last - range.first + 1) / 2).flatMap {
                    publicRoutes(IPNet((3 downTo 0).joinToString(".") { byte -> (it shr 8 * byte and 0xff).toString() }, net.prefix + 1))
                }
            }
        }

        private fun IPNet.range(): LongRange {
            val start = InetAddress.getByName(ip).address.fold(0L) { acc, byte -> acc shl 8 or (byte.toLong() and 0xff) }
            return start until start + (1L shl 32 - prefix)
        }

        /** Whether the VPN runs (in this process). */
        @Volatile
        var running = false
            private set
    }
}
