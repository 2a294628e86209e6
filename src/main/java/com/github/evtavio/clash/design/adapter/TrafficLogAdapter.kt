/*
 * Renders each TrafficLogItem into the row's four text views on bind. No listeners are set, so a
 * tap on a row does nothing here.
 */
package com.github.evtavio.clash.design.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.design.databinding.ItemTrafficLogBinding
import com.github.evtavio.clash.design.model.TrafficLogItem
import com.github.evtavio.clash.design.util.formatBytes
import com.github.evtavio.clash.design.util.layoutInflater
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Lists traffic records, one row each: day, upload, download and their sum. Setting [logs] does not
 * notify; the caller refreshes.
 */
class TrafficLogAdapter(private val context: Context) : RecyclerView.Adapter<TrafficLogAdapter.Holder>() {
    class Holder(val binding: ItemTrafficLogBinding) : RecyclerView.ViewHolder(binding.root)

    var logs: List<TrafficLogItem> = emptyList()

    /**
     * One formatter serves all rows, in the default locale and time zone, so the day shown depends
     * on the device's zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    override fun getItemCount(): Int = logs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemTrafficLogBinding.inflate(context.layoutInflater, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val log = logs[position]
        // recordAt is in epoch seconds.
        holder.binding.logDate.text = dateFormat.format(Date(log.recordAt * 1000))
        holder.binding.logUpload.text = formatBytes(log.upload)
        holder.binding.logDownload.text = formatBytes(log.download)
        // The total is summed here, not read from the item; e.g. upload 1000 and download 2000
        // pass 3000 to formatBytes.
        holder.binding.logTotal.text = formatBytes(log.upload + log.download)
    }
}
