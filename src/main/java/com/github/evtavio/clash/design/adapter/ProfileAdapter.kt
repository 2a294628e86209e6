/*
 * Binds each Profile to a row and forwards the row's tap and menu button to the clicked and menu
 * callbacks, with that row's profile.
 */
package com.github.evtavio.clash.design.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.design.databinding.AdapterProfileBinding
import com.github.evtavio.clash.design.ui.ObservableCurrentTime
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.service.model.Profile

/**
 * The rows of the profiles list. All rows count their "updated ago" from one shared time, so
 * [updateElapsed] refreshes every row.
 */
class ProfileAdapter(
    private val context: Context,
    private val clicked: (Profile) -> Unit,
    private val menu: (Profile) -> Unit,
) : RecyclerView.Adapter<ProfileAdapter.Holder>() {
    class Holder(val binding: AdapterProfileBinding) : RecyclerView.ViewHolder(binding.root)

    private val currentTime = ObservableCurrentTime()

    /**
     * Replacing the list does not notify; whoever sets it must call a notify method.
     */
    var profiles: List<Profile> = emptyList()

    fun updateElapsed() {
        currentTime.update()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = AdapterProfileBinding.inflate(context.layoutInflater, parent, false)
        // Set once per row view; only the profile and listeners change when the row is rebound.
        binding.currentTime = currentTime
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val profile = profiles[position]
        holder.binding.profile = profile
        // The listeners capture the Profile itself, not the position, so a tap reports the profile
        // that was bound.
        holder.binding.clicked = View.OnClickListener { clicked(profile) }
        holder.binding.menu = View.OnClickListener { menu(profile) }
    }

    override fun getItemCount(): Int = profiles.size
}
