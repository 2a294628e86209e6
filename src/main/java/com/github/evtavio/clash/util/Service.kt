package com.github.evtavio.clash.util

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.VpnService
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.github.evtavio.clash.core.bridge.Bridge
import com.github.evtavio.clash.core.model.Provider
import com.github.evtavio.clash.core.model.TunnelState
import com.github.evtavio.clash.service.Intents
import com.github.evtavio.clash.service.ProfileService
import com.github.evtavio.clash.service.TunService
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.service.remote.IProfileManager
import com.github.evtavio.clash.service.remote.IProfileManagerProxy
import com.github.evtavio.clash.service.sendBroadcastSelf
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What `withProfile { }` runs on: the profile manager, and the queries the screens make of it. */
class ProfileClient(manager: IProfileManager) : IProfileManager by manager {
    suspend fun fetchActiveProfile(): Profile? = queryActive()

    suspend fun fetchProfileName(): String? = queryActive()?.name

    /** Without an imported active profile there is nothing to run: the user has to log in. */
    suspend fun shouldNavigateToLoginProfile(): Boolean = queryActive()?.imported != true
}

/** What `withClash { }` runs on: the core. Each call throws while Clash is not running. */
object ClashClient {
    fun fetchClashState(): TunnelState = Bridge.nativeQueryTunnelState()

    fun fetchProviders(): List<Provider> = Bridge.nativeQueryProviders()

    /** Bytes forwarded since Clash started. */
    fun fetchForwarded(): Long = Bridge.nativeQueryTrafficTotal()
}

private class ProfileConnection(val context: Context) : ServiceConnection {
    val binder = CompletableDeferred<IBinder>()

    override fun onServiceConnected(name: ComponentName?, service: IBinder) {
        binder.complete(service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        synchronized(ProfileConnection::class.java) {
            if (profileConnection === this) {
                profileConnection = null
                context.unbindService(this)
            }
        }
    }
}

// One binding to ProfileService for the application; it stays for the process.
private var profileConnection: ProfileConnection? = null

/** Runs [block] on the profile manager in ProfileService, through its binder. */
suspend fun <T> Context.withProfile(block: suspend ProfileClient.() -> T): T {
    val connection = synchronized(ProfileConnection::class.java) {
        profileConnection?.takeIf { it.context === applicationContext }
            ?: ProfileConnection(applicationContext).also {
                profileConnection = it
                applicationContext.bindService(Intent(this, ProfileService::class.java), it, Context.BIND_AUTO_CREATE)
            }
    }
    return ProfileClient(IProfileManagerProxy(connection.binder.await())).block()
}

suspend fun <T> withClash(block: suspend ClashClient.() -> T): T = withContext(Dispatchers.IO) {
    ClashClient.block()
}

/** Starts the VPN; returns the consent screen's intent instead when the user has to agree first. */
fun Context.startClashService(): Intent? {
    VpnService.prepare(this)?.let { return it }
    ContextCompat.startForegroundService(this, Intent(this, TunService::class.java))
    return null
}

fun Context.stopClashService() {
    sendBroadcastSelf(Intents.ACTION_CLASH_REQUEST_STOP)
}
