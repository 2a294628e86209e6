/*
 * Exercises the log screens. LogsActivity lists the saved logs and starts a recording.
 * LogcatActivity shows either the live core log, fed through Bridge.nativeWriteLog, or a saved
 * file named by EXTRA_FILE_NAME. LogcatService writes the recording into app.logsDir. saveLog
 * writes files in the line shape the viewer parses: a millisecond timestamp, a level and a
 * message. Rows are read back as text lists through rows() and texts(), and the tests poll with
 * waitFor because loading and writing happen asynchronously.
 */
package com.github.evtavio.clash

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.core.bridge.Bridge
import com.github.evtavio.clash.core.model.LogMessage
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.view.ActionLabel
import com.github.evtavio.clash.service.importActiveProfile
import com.github.evtavio.clash.service.startVpn
import com.github.evtavio.clash.service.subscriptionUrl
import com.github.evtavio.clash.service.waitFor
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogsActivityTest : ClashTest() {
    /**
     * Returns an empty list until the RecyclerView has been inflated, so waitFor conditions can
     * poll before the list exists instead of crashing.
     */
    private fun Activity.rows(): List<View> = findViewById<RecyclerView?>(R.id.recycler_list)?.rows().orEmpty()

    /** The bar's action shown with this description (the bar's own back view aside). */
    private fun Activity.barAction(description: String): View = findViewById<View>(R.id.activity_bar_layout).allViews()
        .first { it.id != R.id.activity_bar_close_view && it.contentDescription == description }

    /**
     * Formats a time the same way the viewer does, using the device's time format, so rows can be
     * compared as strings.
     */
    private fun time(ms: Long) = DateFormat.getTimeFormat(app).format(Date(ms))

    /**
     * Creates logsDir if it is missing, ends every line with a newline (the last one too), and
     * sets the file's modification time from the modified argument.
     */
    private fun saveLog(name: String, modified: Long, vararg lines: String) = File(app.logsDir, name).apply {
        parentFile!!.mkdirs()
        writeText(lines.joinToString("\n", postfix = "\n"))
        setLastModified(modified)
    }

    @Test
    fun recordsTheCoreLogWhileShowingItAsItComes() {
        Bridge.nativeWriteLog(LogMessage.Level.Info, "Before the recording")
        val logs = Robolectric.buildActivity(LogsActivity::class.java).setup().visible().get()
        waitFor { logs.findViewById<View?>(R.id.recycler_list) != null }
        // single() requires exactly one ActionLabel in the window; that label starts the
        // recording.
        logs.window.decorView.allViews().filterIsInstance<ActionLabel>().single().performClick()
        val screen = logs.nextStartedActivity()
        assertTrue(logs.isFinishing)
        // Skips any other started services until LogcatService; first() throws if the sequence
        // runs out, which happens at the first null.
        val recording = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == LogcatService::class.java.name }
        assertEquals(LogcatActivity::class.java.name, screen.component!!.className)
        // Robolectric only records the start request, so the service is built by hand from that
        // recorded intent.
        val service = Robolectric.buildService(LogcatService::class.java, recording).create()
        assertTrue(LogcatService.running)
        val activity = Robolectric.buildActivity(LogcatActivity::class.java, screen).setup().visible().get()
        assertEquals(View.VISIBLE, activity.barAction("Close").visibility)
        assertEquals(View.GONE, activity.barAction("Export").visibility)

        // what the core logs as Clash loads the active profile, and after
        app.importActiveProfile(panel.subscriptionUrl())
        vpn = app.startVpn()
        Bridge.nativeWriteLog(LogMessage.Level.Warning, "A warning")
        // Waits for the newest message, after which the earlier profile-loaded line must already
        // be listed.
        waitFor { activity.rows().any { it.texts().last() == "A warning" } }
        // Takes the last row whose message matches; its first text is the level.
        val loaded = activity.rows().map { it.texts() }.last { it.last() == "Profile Subscription loaded" }
        assertEquals("Info", loaded[0])
        assertTrue(activity.rows().none { it.texts().last() == "Before the recording" })

        activity.barAction("Close").performClick()
        waitFor { activity.isFinishing }
        // Close asks for the service to stop, but destroy() must still be called by hand before
        // LogcatService.running drops.
        assertEquals(LogcatService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        service.destroy()
        assertFalse(LogcatService.running)
        // single() requires that the recording produced exactly one file.
        val saved = app.logsDir.listFiles()!!.single()
        // Waits because the file may be written after the service stops; each line ends with the
        // level and the message.
        waitFor { saved.readLines().last().endsWith(" Warning A warning") }
        assertTrue(saved.readLines().any { it.endsWith(" Info Profile Subscription loaded") })
        assertTrue(saved.readLines().none { it.endsWith(" Before the recording") })
    }

    @Test
    fun listsTheSavedLogsNewestFirstOpensOneAndDeletesAllAfterTheWarning() {
        val now = System.currentTimeMillis()
        // The first file was modified 2 h ago and the second 1 h ago, and each holds one line
        // timestamped a little earlier than its file.
        saveLog("logcat-1.log", now - 7_200_000, "${now - 7_300_000} Info Profile Old loaded")
        saveLog("logcat-2.log", now - 3_600_000, "${now - 3_700_000} Error Clash stopped: no profile")

        val logs = Robolectric.buildActivity(LogsActivity::class.java).setup().visible().get()
        waitFor { logs.rows().size == 2 }
        // The first text of each row is the file name, and the list puts the 1 h old logcat-2.log
        // before the 2 h old logcat-1.log.
        assertEquals(listOf("logcat-2.log", "logcat-1.log"), logs.rows().map { it.texts().first() })

        // The second row is the older logcat-1.log.
        logs.rows()[1].performClick()
        val open = logs.nextStartedActivity()
        val viewer = Robolectric.buildActivity(LogcatActivity::class.java, open).setup().visible().get()
        waitFor { viewer.rows().isNotEmpty() }
        // A parsed row shows three texts: level, formatted time and message.
        assertEquals(listOf("Info", time(now - 7_300_000), "Profile Old loaded"), viewer.rows().single().texts())
        assertEquals(View.GONE, viewer.barAction("Close").visibility)

        // Deleting all asks for confirmation first, and only the positive button empties the
        // directory; listFiles may return null once it is gone.
        logs.findViewById<View>(R.id.delete_view).performClick()
        shownDialog<AlertDialog>().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { logs.rows().isEmpty() }
        assertTrue(app.logsDir.listFiles().isNullOrEmpty())
    }

    /**
     * Passes only the file's name, so the file must live in app.logsDir.
     */
    private fun openSaved(file: File): LogcatActivity = Robolectric.buildActivity(
        LogcatActivity::class.java,
        Intent(app, LogcatActivity::class.java).putExtra(LogcatActivity.EXTRA_FILE_NAME, file.name),
    ).setup().visible().get()

    @Test
    fun aSavedLogIsExportedWhereTheUserChoosesOrDeleted() {
        val file = saveLog("logcat-1.log", System.currentTimeMillis(), "1000 Info Profile Old loaded")
        val viewer = openSaved(file)
        waitFor { viewer.rows().isNotEmpty() }

        viewer.barAction("Export").performClick()
        var chooser: Intent? = null
        // Captures the CREATE_DOCUMENT intent inside the poll, because it is only started once the
        // export request has been handled.
        waitFor { shadowOf(viewer).nextStartedActivityForResult?.intent?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, chooser!!.action)
        assertEquals("logcat-1.log", chooser!!.getStringExtra(Intent.EXTRA_TITLE))
        val exported = ByteArrayOutputStream()
        val target = Uri.parse("content://documents/exported.log")
        shadowOf(app.contentResolver).registerOutputStream(target, exported)
        shadowOf(viewer).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(target))
        waitFor { "File exported" in viewer.window.decorView.texts() }
        assertEquals(file.readText(), exported.toString())

        // Deleting from the viewer removes the file and closes the screen.
        viewer.barAction("Delete").performClick()
        waitFor { viewer.isFinishing }
        assertFalse(file.exists())
    }

    @Test
    fun aSavedLogsMessageKeepsItsFurtherLinesAndAFileThatIsNoLogIsRefused() {
        // The indented second line has no timestamp, so it joins the previous message after a
        // newline; three file lines give two rows.
        val multiline = openSaved(saveLog("logcat-1.log", 0, "1000 Error Clash stopped: Invalid YAML", "  at line 3", "2000 Debug done"))
        waitFor { multiline.rows().size == 2 }
        assertEquals(
            listOf(listOf("Error", "Clash stopped: Invalid YAML\n  at line 3"), listOf("Debug", "done")),
            multiline.rows().map { listOf(it.texts().first(), it.texts().last()) },
        )

        // The first line does not parse as a log line, so the whole file is refused and no rows
        // appear, even though the second line would parse.
        val other = openSaved(saveLog("notes.txt", 0, "Not a log", "1000 Info late"))
        waitFor { "Invalid log file" in other.window.decorView.texts() }
        assertTrue(other.rows().isEmpty())
    }

    @Test
    fun theLiveLogKeepsTheNewestMessagesAndTellsItsListOnlyOfRowsThatExist() {
        // Started with no file and no recording service, so this viewer shows the live log only.
        val activity = Robolectric.buildActivity(LogcatActivity::class.java).setup().visible().get()
        waitFor { activity.findViewById<View?>(R.id.recycler_list) != null }
        val list = activity.findViewById<RecyclerView>(R.id.recycler_list)
        // the rows the list knows of, as the adapter's notifications tell it
        var known = list.adapter!!.itemCount
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Each insert must start inside or at the end of the rows the list already knows;
                // an insert past that point would be out of range.
                assertTrue("inserted at $positionStart of $known", positionStart <= known)
                known += itemCount
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                // Each removal must lie within the known rows; known tracks the size the
                // notifications add up to.
                assertTrue(positionStart + itemCount <= known)
                known -= itemCount
            }
        })

        // Six batches of 100 lines make 600 messages; waiting for the last line of each batch
        // keeps the batches apart.
        for (batch in 0 until 6) {
            repeat(100) { Bridge.nativeWriteLog(LogMessage.Level.Info, "Line ${batch * 100 + it}") }
            waitFor { activity.rows().any { it.texts().last() == "Line ${batch * 100 + 99}" } }
        }
        // The list keeps 500 rows. That the observer also counts 500 shows the 100 dropped rows
        // were reported as removals.
        assertEquals(500, list.adapter!!.itemCount)
        assertEquals(500, known)
    }
}
