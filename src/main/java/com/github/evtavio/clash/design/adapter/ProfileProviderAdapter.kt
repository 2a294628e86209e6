/*
 * Binds each ProfileProvider to a row and calls select with it when the row is tapped.
 */
package com.github.evtavio.clash.design.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.design.databinding.AdapterProfileProviderBinding
import com.github.evtavio.clash.design.model.ProfileProvider
import com.github.evtavio.clash.design.util.layoutInflater

/** The sources a new profile can be made from; a tap picks one. */
class ProfileProviderAdapter(
    private val context: Context,
    private val select: (ProfileProvider) -> Unit,
) : RecyclerView.Adapter<ProfileProviderAdapter.Holder>() {
    class Holder(val binding: AdapterProfileProviderBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Setting the list does not notify the adapter; the caller refreshes.
     */
    var providers: List<ProfileProvider> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(AdapterProfileProviderBinding.inflate(context.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val provider = providers[position]
        holder.binding.provider = provider
        /**
         * Set again on each bind, so a recycled row reports the provider it now shows.
         */
        holder.binding.root.setOnClickListener { select(provider) }
    }

    override fun getItemCount(): Int = providers.size
}
