/*
 * Opens FilesActivity for the profile whose UUID is put in its intent and walks that profile's
 * file tree. Tapping a folder row opens it. Tapping a file row opens a menu whose four entries
 * are, by index, import, export, rename and delete. Document pickers and creators are answered by
 * handing the activity a result that carries a content URI, whose stream has been registered on
 * the shadow ContentResolver so that reads and writes go to byte arrays. One test uses a URL
 * profile whose files come from a local panel, and two use File profiles whose pending folder is
 * changed.
 */
package com.github.evtavio.clash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.common.util.setUUID
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.view.LargeActionLabel
import com.github.evtavio.clash.panel.LocalPanel
import com.github.evtavio.clash.service.drive
import com.github.evtavio.clash.service.importProfile
import com.github.evtavio.clash.service.importedDir
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.service.pendingDir
import com.github.evtavio.clash.service.subscriptionUrl
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.util.withProfile
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FilesActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Waits for the design to be set, since the lists and menus are read through it.
     */
    private fun start(uuid: UUID): FilesActivity =
        Robolectric.buildActivity(FilesActivity::class.java, FilesActivity::class.intent.setUUID(uuid))
            .setup().visible().get().also { activity -> waitFor { activity.design != null } }

    private fun FilesActivity.rows(): List<View> = findViewById<RecyclerView>(R.id.main_list).rows()

    private fun FilesActivity.names(): List<String> = rows().map { it.texts()[0] }

    /**
     * Matches on the first text of a row, and throws if no row has that name.
     */
    private fun FilesActivity.row(name: String): View = rows().first { it.texts()[0] == name }

    /** Taps the file's row: its menu's entries, import, export, rename and delete, shown or not. */
    private fun FilesActivity.menu(name: String): List<LargeActionLabel> {
        row(name).performClick()
        idle()
        return latestMenu()
    }

    /**
     * Visibility of each entry, in menu order: import, export, rename, delete.
     */
    private fun List<LargeActionLabel>.shown() = map { it.visibility == View.VISIBLE }

    /** Answers the document picker or creator the screen opened with [uri]. */
    private fun FilesActivity.answer(uri: Uri) {
        waitFor { shadowOf(this).peekNextStartedActivityForResult() != null }
        val request = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun browsesTheProfileFilesAndExportsOne() {
        // Port 0 lets the panel take any free port. It is stopped once the import is done, because
        // the profile's files are by then on disk.
        val panel = LocalPanel.start(0)
        val uuid = app.importProfile(panel.subscriptionUrl(), "Panel")
        panel.stop()
        // Adds a subfolder by hand beside the imported configuration, so the list has a folder.
        File(app.importedDir(uuid), "providers/hk.yaml").apply { parentFile!!.mkdirs() }.writeText("proxies: []\n")
        val activity = start(uuid)
        val add = activity.findViewById<View>(R.id.add_view)
        waitFor { activity.names() == listOf("providers", "config.yaml") }
        // The folder comes before the file, and the add button is hidden in the base folder.
        assertFalse(add.isShown)

        activity.row("providers").performClick()
        waitFor { activity.names() == listOf("hk.yaml") }
        // Inside a subfolder the add button is shown, and back returns to the base folder.
        assertEquals(true, add.isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.names() == listOf("providers", "config.yaml") }
        // in the base folder a directory's menu offers nothing: it opens the directory
        activity.row("providers").findViewById<View>(R.id.menu_view).performClick()
        waitFor { activity.names() == listOf("hk.yaml") }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.names() == listOf("providers", "config.yaml") }

        // a URL profile's configuration comes from its URL: it is exported, not imported
        val menu = activity.menu("config.yaml")
        assertEquals(listOf(false, true, false, false), menu.shown())
        val exported = ByteArrayOutputStream()
        val target = Uri.parse("content://documents/config.yaml")
        shadowOf(activity.contentResolver).registerOutputStream(target, exported)
        menu[1].performClick()
        activity.answer(target)
        waitFor { activity.snackbarText() == "File exported" }
        // The exported bytes must match the imported file exactly.
        assertEquals(File(app.importedDir(uuid), "config.yaml").readText(), exported.toString())
    }

    @Test
    fun aFileProfileImportsItsConfiguration() {
        // A File profile created with an empty source, so its configuration starts at zero bytes.
        val uuid = drive { app.withProfile { create(Profile.Type.File, "Local", "") } }
        val activity = start(uuid)
        waitFor { activity.names() == listOf("config.yaml") }
        assertEquals(listOf("config.yaml", "0 B"), activity.row("config.yaml").texts())

        // nothing imported yet: nothing to export
        val menu = activity.menu("config.yaml")
        assertEquals(listOf(true, false, false, false), menu.shown())
        val source = Uri.parse("content://documents/mine.yaml")
        shadowOf(activity.contentResolver).registerInputStream(source, ByteArrayInputStream("mode: global\n".toByteArray()))
        menu[0].performClick()
        activity.answer(source)
        // "mode: global\n" is 13 characters long, so the size reads 13 B. The text lands in the
        // pending folder.
        waitFor { activity.row("config.yaml").texts()[1] == "13 B" }
        assertEquals("mode: global\n", File(app.pendingDir(uuid), "config.yaml").readText())
    }

    @Test
    fun outsideTheBaseFolderFilesAreAddedRenamedAndDeleted() {
        val uuid = drive { app.withProfile { create(Profile.Type.File, "Local", "") } }
        // Made in the pending folder, where a File profile's changes live.
        File(app.pendingDir(uuid), "providers").mkdirs()
        val activity = start(uuid)
        waitFor { activity.names() == listOf("providers", "config.yaml") }
        activity.row("providers").performClick()
        waitFor { activity.findViewById<View>(R.id.add_view).isShown }

        activity.findViewById<View>(R.id.add_view).performClick()
        idle()
        // the name dialog, then the picker
        val nameDialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        nameDialog.submit("rules.yaml")
        val source = Uri.parse("content://documents/rules.yaml")
        shadowOf(activity.contentResolver).registerInputStream(source, ByteArrayInputStream("payload: []\n".toByteArray()))
        activity.answer(source)
        waitFor { activity.names() == listOf("rules.yaml") }

        val menu = activity.menu("rules.yaml")
        // Outside the base folder, all four entries are shown.
        assertEquals(listOf(true, true, true, true), menu.shown())
        // Index 2 renames the file; index 3 below deletes it.
        menu[2].performClick()
        idle()
        val renameDialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        renameDialog.submit("direct.yaml")
        waitFor { activity.names() == listOf("direct.yaml") }
        assertEquals("payload: []\n", File(app.pendingDir(uuid), "providers/direct.yaml").readText())

        activity.menu("direct.yaml")[3].performClick()
        waitFor { activity.names().isEmpty() }
        assertFalse(File(app.pendingDir(uuid), "providers/direct.yaml").exists())
    }
}
