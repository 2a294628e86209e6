/*
 * Lets the user browse, import, add, export, rename and delete files inside a profile's folder. It
 * starts from the pending folder while the profile is pending and from the imported folder
 * otherwise. current holds the folder shown and is shared by the request loop and the back
 * callback. The loop relists current at the top of every pass, so each handled request is followed
 * by a fresh listing. File work runs on the IO dispatcher, and a failing request shows its message
 * as a toast while the loop goes on.
 */
package com.github.evtavio.clash

import android.net.Uri
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import com.github.evtavio.clash.common.util.uuid
import com.github.evtavio.clash.design.FilesDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.model.File
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.service.importedDir
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.service.pendingDir
import com.github.evtavio.clash.util.withProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Browses a profile's folder: the pending copy while there is one, else the imported folder.
 * The base folder always lists the configuration, which a file profile imports through here.
 */
class FilesActivity : BaseActivity<FilesDesign>() {
    override suspend fun main() {
        // Without a UUID in the intent, or without a profile for it, there is nothing to show and
        // the screen closes.
        val uuid = intent.uuid ?: return finish()
        val profile = withProfile { queryByUUID(uuid) } ?: return finish()
        val base = if (profile.pending) pendingDir(uuid) else importedDir(uuid)
        var current = base
        val design = FilesDesign(this, profile.type == Profile.Type.File)

        setContentDesign(design)

        onBackPressedDispatcher.addCallback(this) {
            if (current == base) {
                finish()
            } else {
                current = current.parentFile!!
                // The loop is suspended waiting for a request, so the parent folder is listed from
                // a separate coroutine.
                launch { design.swapFiles(listFiles(current, current == base), current == base) }
            }
        }

        while (isActive) {
            design.swapFiles(listFiles(current, current == base), current == base)

            try {
                when (val request = design.requests.receive()) {
                    is FilesDesign.Request.Open -> current = java.io.File(current, request.file.name)
                    is FilesDesign.Request.Import -> {
                        // The picked document is written over the listed entry under its existing
                        // name. This is how the base folder's placeholder configuration becomes a
                        // real file.
                        val uri = startActivityForResult(ActivityResultContracts.OpenDocument(), arrayOf("*/*"))
                        if (uri != null) copy(uri, java.io.File(current, request.file.name))
                    }
                    is FilesDesign.Request.Add -> {
                        val uri = startActivityForResult(ActivityResultContracts.OpenDocument(), arrayOf("*/*"))
                        if (uri != null) copy(uri, java.io.File(current, request.name))
                    }
                    is FilesDesign.Request.Export -> {
                        if (exportFile(java.io.File(current, request.file.name), "*/*"))
                            design.showToast(R.string.file_exported, ToastDuration.Short)
                    }
                    is FilesDesign.Request.Rename -> {
                        // renameTo reports failure by returning false rather than throwing, hence
                        // the toast.
                        if (!java.io.File(current, request.file.name).renameTo(java.io.File(current, request.name)))
                            design.showToast(R.string.invalid_file_name, ToastDuration.Long)
                    }
                    is FilesDesign.Request.Delete ->
                        withContext(Dispatchers.IO) { java.io.File(current, request.file.name).deleteRecursively() }
                }
            } catch (e: Exception) {
                design.showToast(e.message ?: e.toString(), ToastDuration.Long)
            }
        }
    }

    private suspend fun copy(from: Uri, to: java.io.File) = withContext(Dispatchers.IO) {
        // Creates the folder chain first, since the target may sit in a folder that does not exist
        // yet.
        to.parentFile!!.mkdirs()
        contentResolver.openInputStream(from)!!.use { input -> to.outputStream().use { input.copyTo(it) } }
    }

    /**
     * Folders come first, then names, since false sorts before true. For example, files a and
     * b.yaml with folder z list as z, a, b.yaml.
     */
    private suspend fun listFiles(dir: java.io.File, inBase: Boolean): List<File> = withContext(Dispatchers.IO) {
        // listFiles gives null for a missing folder, which lists as empty.
        val files = dir.listFiles().orEmpty().map { File(it.name, it.isDirectory, it.lastModified(), it.length()) }
        // Until a configuration is imported, an empty entry stands for it.
        val config = if (inBase && files.none { it.name == CONFIG }) listOf(File(CONFIG, false, 0, 0)) else emptyList()
        (files + config).sortedWith(compareBy({ !it.isDirectory }, { it.name }))
    }

    companion object {
        private const val CONFIG = "config.yaml"
    }
}
