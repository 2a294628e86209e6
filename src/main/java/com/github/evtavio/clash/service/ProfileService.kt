/*
 * Android service that opens the shared profile database, builds the profile manager and hands
 * each client a binder delegating to it.
 */
package com.github.evtavio.clash.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.github.evtavio.clash.service.data.ProfileDatabase
import com.github.evtavio.clash.service.remote.IProfileManagerDelegate
import com.github.evtavio.clash.service.util.cancelAndJoinBlocking

/**
 * Hosts the profile manager; `withProfile { }` binds to it.
 */
class ProfileService : Service() {
    private lateinit var manager: ProfileManager

    override fun onCreate() {
        super.onCreate()
        // ProfileDao looks up instance on every query and throws while it is null, so it is set
        // before the manager is built.
        ProfileDatabase.instance = ProfileDatabase(this)
        manager = ProfileManager(this)
        sendBroadcastSelf(Intents.ACTION_SERVICE_RECREATED)
    }

    override fun onBind(intent: Intent): IBinder = IProfileManagerDelegate(manager)

    override fun onDestroy() {
        cancelAndJoinBlocking(manager)
        ProfileDatabase.instance?.close()
        ProfileDatabase.instance = null
        super.onDestroy()
    }
}
