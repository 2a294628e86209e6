/*
 * Lists the providers of the loaded configuration and lets the user update one or all of them.
 * main fetches the list once, then a select loop waits on both the activity's events and the
 * design's requests. A stop or a newly loaded profile recreates the activity, so the list is
 * fetched again. update marks a row busy, asks the core to update the provider, then refetches the
 * providers to read the new update time.
 */
package com.github.evtavio.clash

import com.github.evtavio.clash.core.bridge.Bridge
import com.github.evtavio.clash.core.model.Provider
import com.github.evtavio.clash.design.ProvidersDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.util.withClash
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

class ProvidersActivity : BaseActivity<ProvidersDesign>() {
    override suspend fun main() {
        // While Clash is stopped there are no providers to show.
        val providers = try {
            withClash { fetchProviders() }
        } catch (e: Exception) {
            // Cancellation is rethrown so the activity's coroutine still stops; any other failure
            // leaves an empty list.
            if (e is CancellationException) throw e
            emptyList()
        }
        val design = ProvidersDesign(this, providers)

        setContentDesign(design)

        while (isActive) {
            select<Unit> {
                events.onReceive {
                    when (it) {
                        // the providers shown are those of a configuration no longer loaded
                        Event.ClashStop, Event.ProfileLoaded -> recreate()
                        else -> Unit
                    }
                }
                design.requests.onReceive {
                    when (it) {
                        // UpdateAll runs the updates one after another inside this select clause,
                        // so later events and requests wait until all are done.
                        ProvidersDesign.Request.UpdateAll -> providers.indices.forEach { index ->
                            update(design, providers[index], index)
                        }
                        is ProvidersDesign.Request.Update -> update(design, providers[it.index], it.index)
                    }
                }
            }
        }
    }

    private suspend fun update(design: ProvidersDesign, provider: Provider, index: Int) {
        design.updateState(index, true)
        try {
            withClash { Bridge.nativeUpdateProvider(provider.type, provider.name) }
            // Matched by type and name rather than index; if the provider is gone, first throws
            // and the catch shows the failure toast.
            val updated = withClash { fetchProviders() }.first { it.type == provider.type && it.name == provider.name }
            design.updateState(index, false, updated.updatedAt)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // The busy state is cleared on failure too, without passing a new time.
            design.updateState(index, false)
            design.showToast(getString(R.string.format_update_provider_failure, provider.name, e.message), ToastDuration.Long)
        }
    }
}
