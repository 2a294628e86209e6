package com.github.evtavio.clash.service

import android.content.Context
import android.content.Intent
import com.github.evtavio.clash.common.constants.Permissions
import java.util.UUID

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

    /** With ACTION_PROFILE_CHANGED: the id of the profile that changed, or that became active. */
    const val EXTRA_UUID = "com.github.evtavio.clash.intent.extra.UUID"
}

val receiveSelfBroadcasts: String
    get() = Permissions.INSTANCE.getRECEIVE_SELF_BROADCASTS()

fun Context.sendBroadcastSelf(action: String, uuid: UUID? = null) {
    sendBroadcast(Intent(action).setPackage(packageName).putExtra(Intents.EXTRA_UUID, uuid?.toString()), receiveSelfBroadcasts)
}
