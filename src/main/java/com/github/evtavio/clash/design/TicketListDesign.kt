/*
 * Builds the ticket list screen. It inflates the layout and wires a RecyclerView adapter. It turns
 * swipe-to-refresh, the create button and row taps into Request values sent on the requests
 * channel. Callers push state back through setLoading and setTickets, which switch to the main
 * dispatcher before touching views, so any coroutine may call them. Each row shows subject, id,
 * date, status and level, and only status 0 gets the open styling.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.github.evtavio.clash.design.databinding.DesignTicketListBinding
import com.github.evtavio.clash.design.databinding.ItemTicketBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root

class TicketListDesign(
    context: Context
) : Design<TicketListDesign.Request>(context) {

    private val binding = DesignTicketListBinding
        .inflate(context.layoutInflater, context.root, false)

    /**
     * A row tap forwards only the ticket's id and subject. trySend does not suspend, so it can run
     * inside a plain click callback.
     */
    private val adapter = TicketAdapter { ticket ->
        requests.trySend(Request.OpenTicket(ticket.id, ticket.subject))
    }

    override val root: View
        get() = binding.root

    init {
        // Hands this design to the layout's data binding variable so layout expressions can reach
        // it.
        binding.self = this
        binding.activityBarLayout.applyFrom(context)
        binding.ticketList.bindAppBarElevation(binding.activityBarLayout)

        binding.ticketList.layoutManager = LinearLayoutManager(context)
        binding.ticketList.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener {
            // The spinner stays on until a caller passes false to setLoading.
            requests.trySend(Request.Refresh)
        }

        binding.fabCreate.setOnClickListener {
            requests.trySend(Request.CreateTicket)
        }
    }

    suspend fun setLoading(loading: Boolean) {
        // Views may only be changed on the main thread, so the change is moved there whatever
        // dispatcher the caller uses.
        withContext(Dispatchers.Main) {
            binding.swipeRefresh.isRefreshing = loading
        }
    }

    suspend fun setTickets(tickets: List<DesignTicket>) {
        withContext(Dispatchers.Main) {
            // Replaces the whole list rather than merging it.
            adapter.setTickets(tickets)
            // The two visibilities are opposites, so exactly one of the empty view and the list is
            // shown.
            binding.emptyView.visibility = if (tickets.isEmpty()) View.VISIBLE else View.GONE
            binding.ticketList.visibility = if (tickets.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    sealed class Request {
        data class OpenTicket(val ticketId: Int, val subject: String) : Request()
        object CreateTicket : Request()
        object Refresh : Request()
    }

    class TicketAdapter(
        val onClick: (DesignTicket) -> Unit
    ) : RecyclerView.Adapter<TicketAdapter.ViewHolder>() {
        private var tickets: List<DesignTicket> = emptyList()

        fun setTickets(tickets: List<DesignTicket>) {
            this.tickets = tickets
            // No diff is computed, so every visible row is rebound after each replacement.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemTicketBinding.inflate(parent.context.layoutInflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(tickets[position])
        }

        override fun getItemCount(): Int = tickets.size

        inner class ViewHolder(private val binding: ItemTicketBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(ticket: DesignTicket) {
                val ctx = binding.root.context
                binding.ticketSubject.text = ticket.subject
                binding.ticketId.text = "#${ticket.id}"
                binding.ticketTime.text = formatTime(ticket.updatedAt)

                // Status 1 and any unknown value both get the closed colour and backgrounds,
                // though an unknown value still gets its own label.
                val isOpen = ticket.status == 0
                binding.ticketStatus.text = when (ticket.status) {
                    0 -> ctx.getString(R.string.ticket_status_open)
                    1 -> ctx.getString(R.string.ticket_status_closed)
                    else -> ctx.getString(R.string.ticket_status_unknown)
                }
                binding.ticketStatus.setTextColor(
                    ctx.getColor(if (isOpen) R.color.ticket_status_open else R.color.ticket_status_closed)
                )
                binding.ticketStatus.setBackgroundResource(
                    if (isOpen) R.drawable.bg_chip_open else R.drawable.bg_chip_closed
                )
                binding.statusIndicator.setBackgroundResource(
                    if (isOpen) R.drawable.bg_icon_circle_success else R.drawable.bg_icon_circle_closed
                )
                // A level outside 0 to 2 leaves the label blank.
                binding.ticketLevel.text = when (ticket.level) {
                    0 -> ctx.getString(R.string.ticket_level_low)
                    1 -> ctx.getString(R.string.ticket_level_medium)
                    2 -> ctx.getString(R.string.ticket_level_high)
                    else -> ""
                }

                // The listener is set again on every bind, so a recycled card reports the ticket
                // it currently shows, not an earlier one.
                binding.ticketCard.setOnClickListener { onClick(ticket) }
            }

            // timestamp is in seconds; 0 means no time
            private fun formatTime(timestamp: Long): String {
                // Zero yields an empty string instead of the epoch date.
                if (timestamp == 0L) return ""
                val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault())
                // Seconds are multiplied by 1000 because Date takes milliseconds, so 90 becomes
                // 90000. The result uses the device's default locale and time zone.
                return sdf.format(java.util.Date(timestamp * 1000))
            }
        }
    }
}
