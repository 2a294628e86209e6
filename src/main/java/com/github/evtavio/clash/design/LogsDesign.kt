package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.evtavio.clash.design.adapter.FileAdapter
import com.github.evtavio.clash.design.databinding.DesignLogsBinding
import com.github.evtavio.clash.design.model.File
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.requestConfirm
import com.github.evtavio.clash.design.util.root
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The saved logs, newest first, under the entry that starts recording a new one. */
class LogsDesign(context: Context) : Design<LogsDesign.Request>(context) {
    sealed class Request {
        object StartLogcat : Request()
        object DeleteAll : Request()
        data class OpenFile(val file: File) : Request()
    }

    private val binding = DesignLogsBinding
        .inflate(context.layoutInflater, context.root, false)

    override val root: View
        get() = binding.root

    // A row and its menu both open the log: its own screen offers what can be done with it.
    private val adapter = FileAdapter(context, { request(Request.OpenFile(it)) }, { request(Request.OpenFile(it)) })

    init {
        binding.self = this

        binding.activityBarLayout.applyFrom(context)
        binding.recyclerList.bindAppBarElevation(binding.activityBarLayout)
        binding.recyclerList.layoutManager = LinearLayoutManager(context)
        binding.recyclerList.adapter = adapter
    }

    suspend fun patchLogs(files: List<File>) {
        withContext(Dispatchers.Main) {
            adapter.files = files
            adapter.updateElapsed()
            adapter.notifyDataSetChanged()
        }
    }

    /** Warns that every saved log goes; true when the user goes on. */
    suspend fun requestDeleteAll(): Boolean = context.requestConfirm(R.string.delete_all_logs, R.string.delete_all_logs_warn)
}
