/*
 * Shows the core's log, either live while LogcatService records it or from a saved file named in
 * the intent. The live view collects LogcatService's message flow in its own coroutine and keeps
 * only the newest MAX_MESSAGES; closing it also stops the service. The file view parses the whole
 * file once on the IO dispatcher and can delete or export it.
 */
package com.github.evtavio.clash

import android.content.Intent
import com.github.evtavio.clash.core.model.LogMessage
import com.github.evtavio.clash.design.LogcatDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.ui.ToastDuration
import java.io.File
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The core's log as it comes while LogcatService records it, or, with [EXTRA_FILE_NAME], a log
 * it saved, read only.
 */
class LogcatActivity : BaseActivity<LogcatDesign>() {
    override suspend fun main() {
        val fileName = intent.getStringExtra(EXTRA_FILE_NAME)
        if (fileName == null) stream() else show(File(logsDir, fileName))
    }

    private suspend fun stream() {
        val design = LogcatDesign(this, true)

        setContentDesign(design)

        launch {
            var messages = emptyList<LogMessage>()
            LogcatService.messages().collect {
                val next = (messages + it).takeLast(MAX_MESSAGES)
                // The second argument counts the old messages that fell off the front. From 10
                // messages, next has 11 and 0 fell off; from 500, next keeps 500 and 1 fell off.
                design.patchMessages(next, messages.size + 1 - next.size, 1)
                messages = next
            }
        }

        while (isActive) {
            when (design.requests.receive()) {
                LogcatDesign.Request.Close -> {
                    stopService(Intent(this, LogcatService::class.java))
                    finish()
                }
                else -> Unit
            }
        }
    }

    private suspend fun show(file: File) {
        val design = LogcatDesign(this, false)

        setContentDesign(design)

        try {
            val messages = withContext(Dispatchers.IO) { parse(file.readLines()) }
            design.patchMessages(messages, 0, messages.size)
        } catch (e: Exception) {
            // Rethrown so that leaving the screen cancels the read instead of showing a toast.
            if (e is CancellationException) throw e
            design.showToast(R.string.invalid_log_file, ToastDuration.Long)
        }

        while (isActive) {
            when (design.requests.receive()) {
                LogcatDesign.Request.Close -> finish()
                LogcatDesign.Request.Delete -> {
                    withContext(Dispatchers.IO) { file.delete() }
                    finish()
                }
                LogcatDesign.Request.Export -> {
                    if (exportFile(file, "text/plain")) design.showToast(R.string.file_exported, ToastDuration.Short)
                }
            }
        }
    }

    /** A saved log's lines (as LogcatService writes them) as messages; throws when it is none. */
    private fun parse(lines: List<String>): List<LogMessage> {
        val messages = ArrayList<LogMessage>()
        for (line in lines) {
            // A line splits into time, level and the rest, so the message may contain spaces. For
            // example, "42 X a b" gives 42, X and "a b" when X is a level name.
            val fields = line.split(' ', limit = 3)
            val time = fields[0].toLongOrNull()
            val level = LogMessage.Level.values().firstOrNull { it.name == fields.getOrNull(1) }
            when {
                time != null && level != null -> messages += LogMessage(level, fields.getOrElse(2) { "" }, Date(time))
                // A line that does not start a message continues the last one after a newline.
                // Such a line before any message means the file is no log, and an empty file gives
                // no messages.
                messages.isNotEmpty() -> messages[messages.lastIndex] = messages.last().let { it.copy(message = it.message + "\n" + line) }
                else -> throw IllegalArgumentException("Not a log")
            }
        }
        return messages
    }

    companion object {
        const val EXTRA_FILE_NAME = "file_name"

        private const val MAX_MESSAGES = 500
    }
}
