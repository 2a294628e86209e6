/*
 * Shows the proxy groups of the loaded configuration with the tunnel mode, and applies the user's
 * choices through the core bridge. main reads the group names and the mode, builds the design,
 * fills each group with reload, then loops on events and design requests. Groups are addressed by
 * index into names, which stays fixed for the activity's life; a stop or a new profile recreates
 * the activity so names are read again. Each request is followed by reading the changed state back
 * from the core.
 */
package com.github.evtavio.clash

import com.github.evtavio.clash.core.bridge.Bridge
import com.github.evtavio.clash.design.ProxyDesign
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.util.withClash
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

class ProxyActivity : BaseActivity<ProxyDesign>() {
    override suspend fun main() {
        // While Clash is stopped there are no groups: the design shows its empty tips.
        val names = try {
            withClash { Bridge.nativeQueryProxyGroupNames() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emptyList()
        }
        // A failed read hands the design a null mode.
        val mode = try {
            withClash { fetchClashState() }.mode
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
        val design = ProxyDesign(this, names, mode)

        setContentDesign(design)

        // Queries one group by name and puts it into row index of the design.
        suspend fun reload(index: Int) {
            design.updateGroup(index, withClash { Bridge.nativeQueryProxyGroup(names[index]) })
        }

        try {
            // Groups load in order; the first failure stops the remaining loads and shows a single
            // toast.
            names.indices.forEach { reload(it) }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            design.showToast(e.message.orEmpty(), ToastDuration.Long)
        }

        while (isActive) {
            select<Unit> {
                events.onReceive {
                    when (it) {
                        // the groups shown are those of a configuration no longer loaded
                        Event.ClashStop, Event.ProfileLoaded -> recreate()
                        else -> Unit
                    }
                }
                design.requests.onReceive {
                    try {
                        when (it) {
                            is ProxyDesign.Request.Select -> {
                                // After selecting, the group is read back so the design shows the
                                // member the core now uses.
                                withClash { Bridge.nativePatchSelector(names[it.index], it.name) }
                                reload(it.index)
                            }
                            is ProxyDesign.Request.UrlTest -> try {
                                withClash { Bridge.nativeHealthCheck(names[it.index]) }
                                reload(it.index)
                            } finally {
                                design.finishUrlTesting()
                            }
                            is ProxyDesign.Request.PatchMode -> {
                                withClash { Bridge.nativePatchMode(it.mode) }
                                // The mode shown is read back from the core rather than taken from
                                // the request.
                                design.mode = withClash { fetchClashState() }.mode
                            }
                        }
                    } catch (e: Exception) {
                        // Cancellation passes through; any other error becomes a toast and the
                        // loop keeps serving requests.
                        if (e is CancellationException) throw e
                        design.showToast(e.message.orEmpty(), ToastDuration.Long)
                    }
                }
            }
        }
    }
}
