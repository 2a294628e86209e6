/*
 * Shows one row per provider and turns taps into requests: a row's update button sends
 * Request.Update with that row's position, and requestUpdateAll sends Request.UpdateAll. Each row
 * is bound to its Provider, to the ProviderState at the same index in states, and to one
 * ObservableCurrentTime shared by every row. updateState later refreshes the shared time, then
 * changes those state objects in place on the main thread. It calls none of the adapter's notify
 * methods.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.core.model.Provider
import com.github.evtavio.clash.design.databinding.AdapterProviderBinding
import com.github.evtavio.clash.design.databinding.DesignProvidersBinding
import com.github.evtavio.clash.design.model.ProviderState
import com.github.evtavio.clash.design.ui.ObservableCurrentTime
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The providers of the loaded configuration: kind, when each was updated, update one or all. */
class ProvidersDesign(
    context: Context,
    private val providers: List<Provider>,
) : Design<ProvidersDesign.Request>(context) {
    /**
     * Update.index is a position in providers, the same index updateState takes.
     */
    sealed class Request {
        object UpdateAll : Request()
        data class Update(val index: Int) : Request()
    }

    private val binding = DesignProvidersBinding
        .inflate(context.layoutInflater, context.root, false)

    override val root: View
        get() = binding.root

    /**
     * Same order and size as providers; each starts not updating, with its provider's updatedAt.
     * An index outside this list makes updateState throw.
     */
    private val states = providers.map { ProviderState(it.updatedAt, false) }

    private val currentTime = ObservableCurrentTime()

    private class Holder(val binding: AdapterProviderBinding) : RecyclerView.ViewHolder(binding.root)

    private val adapter = object : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = providers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val binding = AdapterProviderBinding.inflate(context.layoutInflater, parent, false)
            binding.currentTime = currentTime
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.binding.provider = providers[position]
            holder.binding.state = states[position]
            // providers is fixed at construction, so the position captured here keeps naming this
            // row.
            holder.binding.update = View.OnClickListener { request(Request.Update(position)) }
        }
    }

    init {
        binding.self = this

        binding.activityBarLayout.applyFrom(context)
        binding.mainList.recyclerList.bindAppBarElevation(binding.activityBarLayout)
        // Without a layout manager the RecyclerView lays out no rows.
        binding.mainList.recyclerList.layoutManager = LinearLayoutManager(context)
        binding.mainList.recyclerList.adapter = adapter
    }

    /** Shows provider [index] updating, or updated at [updatedAt] (ms) once done. */
    suspend fun updateState(index: Int, updating: Boolean, updatedAt: Long? = null) {
        // Runs on the main thread because these states are bound to rows on screen. A null
        // updatedAt keeps the old time, e.g. when only the updating flag is switched on.
        withContext(Dispatchers.Main) {
            currentTime.update()
            states[index].updating = updating
            if (updatedAt != null) states[index].updatedAt = updatedAt
        }
    }

    fun requestUpdateAll() {
        request(Request.UpdateAll)
    }
}
