package com.github.evtavio.clash.service

import android.content.Context
import android.content.Intent
import com.github.evtavio.clash.common.constants.Permissions

/**
 * The broadcasts of the profile and VPN services. They go to this package only, under the
 * permission Permissions.RECEIVE_SELF_BROADCASTS.
 */
object Intents {
    const val ACTION_SERVICE_RECREATED = "com.github.evtavio.clash.intent.action.SERVICE_RECREATED"
    const val ACTION_CLASH_STARTED = "com.github.evtavio.clash.intent.action.CLASH_STARTED"
    const val ACTION_CLASH_STOPPED = "com.github.evtavio.clash.intent.action.CLASH_STOPPED"
    const val ACTION_CLASH_REQUEST_STOP = "com.github.evtavio.clash.intent.action.CLASH_REQUEST_STOP"
    const val ACTION_PROFILE_LOADED = "com.github.evtavio.clash.intent.action.PROFILE_LOADED"
    const val ACTION_PROFILE_CHANGED = "com.github.evtavio.clash.intent.action.PROFILE_CHANGED"
}

val receiveSelfBroadcasts: String
    get() = Permissions.INSTANCE.getRECEIVE_SELF_BROADCASTS()

fun Context.sendBroadcastSelf(action: String) {
    sendBroadcast(Intent(action).setPackage(packageName), receiveSelfBroadcasts)
}
