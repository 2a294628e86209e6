/*
 * Lists the sources a new profile can be made from and reports the tapped one as a Create request.
 * The activity fills the list through patchProviders; the design itself only forwards taps.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.evtavio.clash.design.adapter.ProfileProviderAdapter
import com.github.evtavio.clash.design.databinding.DesignNewProfileBinding
import com.github.evtavio.clash.design.model.ProfileProvider
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The sources a new profile can be made from; a tap creates one from it. */
class NewProfileDesign(context: Context) : Design<NewProfileDesign.Request>(context) {
    sealed class Request {
        data class Create(val provider: ProfileProvider) : Request()
    }

    private val binding = DesignNewProfileBinding
        .inflate(context.layoutInflater, context.root, false)

    /**
     * Each tap becomes a Create request carrying the tapped provider.
     */
    private val adapter = ProfileProviderAdapter(context) { request(Request.Create(it)) }

    override val root: View
        get() = binding.root

    init {
        // self gives the layout this design.
        binding.self = this
        binding.activityBarLayout.applyFrom(context)
        binding.mainList.recyclerList.bindAppBarElevation(binding.activityBarLayout)
        binding.mainList.recyclerList.layoutManager = LinearLayoutManager(context)
        binding.mainList.recyclerList.adapter = adapter
    }

    /**
     * Replaces the whole list on the main thread and redraws every row; an empty list leaves the
     * screen without entries.
     */
    suspend fun patchProviders(providers: List<ProfileProvider>) {
        withContext(Dispatchers.Main) {
            adapter.providers = providers
            adapter.notifyDataSetChanged()
        }
    }
}
