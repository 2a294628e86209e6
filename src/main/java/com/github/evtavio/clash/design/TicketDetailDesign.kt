/*
 * Shows one support ticket's message thread with a reply box and a close button, and passes user
 * actions out as Request values through the inherited requests channel. The owner calls
 * setLoading, setTicket and clearInput, and each switches to the main dispatcher so it can be
 * called from any coroutine. setTicket uses the ticket status to decide whether the reply area and
 * close button appear, hands the messages to MessageAdapter, and scrolls to the newest. The
 * adapter binds each message into a bubble whose alignment and colours depend on whether the
 * current user sent it.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.evtavio.clash.design.databinding.DesignTicketDetailBinding
import com.github.evtavio.clash.design.databinding.ItemTicketMessageBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TicketDetailDesign(
    context: Context,
    private val ticketId: Int
) : Design<TicketDetailDesign.Request>(context) {

    private val binding = DesignTicketDetailBinding
        .inflate(context.layoutInflater, context.root, false)

    private val adapter = MessageAdapter(context)

    override val root: View get() = binding.root

    /**
     * Actions sent to the owner; SendReply carries input text that has already been trimmed and is
     * never empty.
     */
    sealed class Request {
        data class SendReply(val message: String) : Request()
        object Refresh : Request()
        object CloseTicket : Request()
    }

    init {
        binding.self = this
        binding.activityBarLayout.applyFrom(context)

        // stackFromEnd pins a short thread to the bottom, like a chat, so the latest message sits
        // just above the input.
        binding.messageList.layoutManager = LinearLayoutManager(context).apply {
            stackFromEnd = true
        }
        binding.messageList.adapter = adapter

        // Pull-to-refresh only requests a Refresh; the spinner keeps turning until
        // setLoading(false) is called.
        binding.swipeRefresh.setOnRefreshListener {
            requests.trySend(Request.Refresh)
        }

        binding.sendButton.setOnClickListener {
            // Null input becomes empty, and whitespace-only text such as "  " trims to empty and
            // sends nothing; the box is not cleared here, only by clearInput.
            val text = binding.messageInput.text?.toString()?.trim() ?: ""
            if (text.isNotEmpty()) requests.trySend(Request.SendReply(text))
        }

        binding.closeTicketFab.setOnClickListener {
            // Hiding the button at once prevents a second tap from queuing another CloseTicket; it
            // shows again only if a later setTicket reports status 0.
            binding.closeTicketFab.visibility = View.GONE
            requests.trySend(Request.CloseTicket)
        }
    }

    suspend fun setLoading(loading: Boolean) = withContext(Dispatchers.Main) {
        binding.swipeRefresh.isRefreshing = loading
    }

    suspend fun setTicket(ticket: DesignTicketDetail) = withContext(Dispatchers.Main) {
        // Any status other than 0 counts as closed, so status 1 hides the reply area and close
        // button and shows the banner.
        val isClosed = ticket.status != 0
        if (isClosed) {
            binding.bottomContainer.visibility = View.GONE
            binding.closedBanner.visibility = View.VISIBLE
            binding.closeTicketFab.visibility = View.GONE
        } else {
            binding.bottomContainer.visibility = View.VISIBLE
            binding.closedBanner.visibility = View.GONE
            binding.closeTicketFab.visibility = View.VISIBLE
        }

        // Assigning the list goes through the adapter's setter, which redraws every row.
        adapter.messages = ticket.messages

        // The guard avoids scrolling to position -1 when the thread is empty.
        if (ticket.messages.isNotEmpty()) {
            binding.messageList.scrollToPosition(ticket.messages.size - 1)
        }
    }

    suspend fun clearInput() = withContext(Dispatchers.Main) {
        binding.messageInput.setText("")
    }

    class MessageAdapter(private val context: android.content.Context) :
        RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

        /**
         * Each assignment calls notifyDataSetChanged and rebinds all rows; the adapter does no
         * item-level diffing.
         */
        var messages: List<DesignTicketMessage> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        /**
         * The two bubble colours are resolved once per adapter instead of on every bind.
         */
        private val myBubbleColor = context.getColor(R.color.color_clash_light)
        private val otherBubbleColor = context.getColor(R.color.color_light_background)

        override fun getItemCount() = messages.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(messages[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemTicketMessageBinding.inflate(
                context.layoutInflater, parent, false
            )
            return ViewHolder(binding)
        }

        inner class ViewHolder(
            private val binding: ItemTicketMessageBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            private fun formatTime(timestamp: Long): String {
                // A timestamp of 0 is treated as having no time and shows a blank label.
                if (timestamp == 0L) return ""
                // createdAt is in seconds, and Date takes milliseconds, so 1 becomes 1000.
                val date = Date(timestamp * 1000)
                // The formatter shows day and time without a year in the device locale, and a new
                // one is built on each call.
                val format = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                return format.format(date)
            }

            fun bind(message: DesignTicketMessage) {
                binding.messageText.text = message.message
                binding.messageTime.text = formatTime(message.createdAt)

                // Set sender label
                binding.senderLabel.text = if (message.isMe) {
                    context.getString(R.string.ticket_sender_me)
                } else {
                    context.getString(R.string.ticket_sender_support)
                }

                // Set alignment and colors
                val params = binding.messageContainer.layoutParams as FrameLayout.LayoutParams
                if (message.isMe) {
                    params.gravity = Gravity.END
                    binding.messageCard.setCardBackgroundColor(myBubbleColor)
                    binding.messageText.setTextColor(context.getColor(android.R.color.white))
                    binding.messageTime.setTextColor(context.getColor(android.R.color.white))
                } else {
                    params.gravity = Gravity.START
                    binding.messageCard.setCardBackgroundColor(otherBubbleColor)
                    binding.messageText.setTextColor(context.getColor(android.R.color.black))
                    binding.messageTime.setTextColor(context.getColor(android.R.color.black))
                }
                // Assigning layoutParams back makes the view take up the changed gravity on its
                // next layout.
                binding.messageContainer.layoutParams = params
            }
        }
    }
}
