/*
 * Shows log messages in a RecyclerView, where clicking a message copies its text to the clipboard,
 * and declares Close, Delete and Export requests for the Design base. Callers push updates through
 * patchMessages, which replaces the adapter's list and reports the appended tail and the removed
 * head as separate range notifications. In streaming mode the list is laid out reversed and
 * stacked from the end, and patchMessages scrolls to the last index when isTop reports true.
 */
package com.github.evtavio.clash.design

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.evtavio.clash.core.model.LogMessage
import com.github.evtavio.clash.design.adapter.LogMessageAdapter
import com.github.evtavio.clash.design.databinding.DesignLogcatBinding
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.isTop
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogcatDesign(
    context: Context,
    private val streaming: Boolean
) : Design<LogcatDesign.Request>(context) {
    enum class Request {
        Close,
        Delete,
        Export
    }

    private val binding = DesignLogcatBinding
        .inflate(context.layoutInflater, context.root, false)

    override val root: View
        get() = binding.root

    /**
     * Swaps in the new list, reports insertedSize items added after the old list's end, then
     * removedSize items from index 0, and runs on Main because it touches the adapter and
     * RecyclerView.
     */
    suspend fun patchMessages(
        messages: List<LogMessage>,
        removedSize: Int,
        insertedSize: Int
    ) {
        withContext(Dispatchers.Main) {
            adapter.messages = messages

            // The insert position equals the old list's size. With 100 old messages, removedSize
            // 10 and insertedSize 5, the new list holds 95 and the range starts at 95 - 5 + 10 =
            // 100. Inserting before removing keeps that old index valid.
            adapter.notifyItemRangeInserted(messages.size - insertedSize + removedSize, insertedSize)
            adapter.notifyItemRangeRemoved(0, removedSize)

            if (streaming && binding.recyclerList.isTop()) {
                binding.recyclerList
                    .scrollToPosition(messages.size - 1)
            }
        }
    }

    // Clicking a message copies its text to the clipboard
    private val adapter = LogMessageAdapter(context) { value ->
        launch {
            val clip = ClipData.newPlainText("log_message", value.message)
            val manager = context.getSystemService(ClipboardManager::class.java)

            // If the service lookup returns null, nothing is copied, yet the toast below still
            // appears.
            manager?.setPrimaryClip(clip)

            showToast(R.string.copied, ToastDuration.Short)
        }
    }

    /**
     * This runs after binding and adapter are initialized in declaration order, so adapter must
     * stay declared above this block.
     */
    init {
        binding.self = this
        binding.streaming = streaming

        binding.activityBarLayout.applyFrom(context)
        binding.recyclerList.bindAppBarElevation(binding.activityBarLayout)
        binding.recyclerList.layoutManager = LinearLayoutManager(context).apply {
            if (streaming) {
                reverseLayout = true
                stackFromEnd = true
            }
        }
        binding.recyclerList.adapter = adapter
    }
}
