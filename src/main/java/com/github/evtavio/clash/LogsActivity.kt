/*
 * Lists the saved log files and lets the user open one, delete them all, or start a new recording.
 * The list is reloaded on every ActivityStart, so a log deleted in LogcatActivity is gone on
 * return.
 */
package com.github.evtavio.clash

import android.content.Intent
import androidx.core.content.ContextCompat
import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.design.LogsDesign
import com.github.evtavio.clash.design.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext

class LogsActivity : BaseActivity<LogsDesign>() {
    override suspend fun main() {
        val design = LogsDesign(this)

        setContentDesign(design)

        while (isActive) {
            select<Unit> {
                events.onReceive {
                    when (it) {
                        Event.ActivityStart -> design.patchLogs(savedLogs())
                        else -> Unit
                    }
                }
                design.requests.onReceive {
                    when (it) {
                        LogsDesign.Request.StartLogcat -> {
                            // Starts the recording service in the foreground, shows the live view
                            // and closes this list.
                            ContextCompat.startForegroundService(this@LogsActivity, Intent(this@LogsActivity, LogcatService::class.java))
                            startActivity(LogcatActivity::class.intent)
                            finish()
                        }
                        // Deletes only after the design's confirmation comes back true, then
                        // relists.
                        LogsDesign.Request.DeleteAll -> if (design.requestDeleteAll()) {
                            withContext(Dispatchers.IO) { logsDir.deleteRecursively() }
                            design.patchLogs(savedLogs())
                        }
                        is LogsDesign.Request.OpenFile -> startActivity(
                            LogcatActivity::class.intent.putExtra(LogcatActivity.EXTRA_FILE_NAME, it.file.name)
                        )
                    }
                }
            }
        }
    }

    /** The saved logs, newest first. */
    private suspend fun savedLogs(): List<File> = withContext(Dispatchers.IO) {
        // listFiles gives null while the folder is missing, which lists as empty.
        logsDir.listFiles().orEmpty()
            .sortedByDescending { it.lastModified() }
            .map { File(it.name, false, it.lastModified(), it.length()) }
    }
}
