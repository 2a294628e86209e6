/*
 * Stand-in for the TUN device where the host gives the VpnService none (Robolectric's
 * VpnService.Builder.establish() gives null). Nothing reads packets from it; closing it is all
 * the service does with it.
 */
package com.github.evtavio.clash.service

import java.io.Closeable

object TunDevice {
    fun establish(): Closeable = Closeable { }
}
