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
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.service.util.IPNet
import com.github.evtavio.clash.util.withProfile
import java.io.Closeable
import java.net.InetAddress
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The VPN: loads the active profile into the core, opens the TUN device and runs until asked to
 * stop (Intents.ACTION_CLASH_REQUEST_STOP) or revoked. It loads the profile again when the profiles
 * change, and stops when no imported profile is active any more.
 */
class TunService : VpnService(), CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default) {
    private var tun: Closeable? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intents.ACTION_CLASH_REQUEST_STOP -> stopSelf()
                Intents.ACTION_PROFILE_CHANGED -> if (running) load { }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter(Intents.ACTION_CLASH_REQUEST_STOP).apply { addAction(Intents.ACTION_PROFILE_CHANGED) }
        ContextCompat.registerReceiver(this, receiver, filter, receiveSelfBroadcasts, null, ContextCompat.RECEIVER_NOT_EXPORTED)
        startForeground(1, notification())
        load {
            tun = Builder()
                .addAddress(InetAddress.getByName(ADDRESS.ip), ADDRESS.prefix)
                .addRoute(InetAddress.getByName(ROUTE.ip), ROUTE.prefix)
                .setSession(getString(com.github.evtavio.clash.R.string.application_name))
                .establish() ?: TunDevice.establish()
            running = true
            sendBroadcastSelf(Intents.ACTION_CLASH_STARTED)
        }
    }

    /** Loads the active profile into the core, then runs [then]; stops the service on failure. */
    private fun load(then: () -> Unit) = launch {
        try {
            val profile = withProfile { queryActive() }?.takeIf { it.imported }
                ?: throw IllegalStateException("No imported profile is active")
            Bridge.nativeLoad(importedDir(profile.uuid).absolutePath)
            Bridge.nativeWriteLog(LogMessage.Level.Info, "Profile ${profile.name} loaded")
            sendBroadcastSelf(Intents.ACTION_PROFILE_LOADED)
            then()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Bridge.nativeWriteLog(LogMessage.Level.Error, "Clash stopped: ${e.message}")
            stopSelf()
        }
    }

    private fun notification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL, getString(R.string.vpn), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_baseline_vpn_lock)
            .setContentTitle(getString(com.github.evtavio.clash.R.string.application_name))
            .setOngoing(true)
            .build()
    }

    override fun onDestroy() {
        unregisterReceiver(receiver)
        cancel()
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

        /** Whether the VPN runs (in this process). */
        @Volatile
        var running = false
            private set
    }
}
