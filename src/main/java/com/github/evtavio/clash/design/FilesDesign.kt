/*
 * Shows a profile folder's files and turns taps, menu choices and the add button into Request
 * values for the activity. swapFiles replaces the list and records whether the base folder is
 * shown. showMenu opens a dialog whose layout calls the requestX methods back with that dialog, so
 * each menu action also closes it. Names for Add and Rename come from a text input checked by
 * requestName.
 */
package com.github.evtavio.clash.design

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.evtavio.clash.design.adapter.FileAdapter
import com.github.evtavio.clash.design.databinding.DesignFilesBinding
import com.github.evtavio.clash.design.databinding.DialogFilesMenuBinding
import com.github.evtavio.clash.design.model.File
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.requestTextInput
import com.github.evtavio.clash.design.util.root
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The files of a profile's folder: a directory opens, a file (or a row's menu) offers import,
 * export, rename and delete where they apply. The configuration is only imported into where
 * [configurationEditable]; outside the base folder files can be renamed, deleted and added.
 */
class FilesDesign(
    context: Context,
    private val configurationEditable: Boolean,
) : Design<FilesDesign.Request>(context) {
    sealed class Request {
        data class Open(val file: File) : Request()
        data class Import(val file: File) : Request()
        data class Export(val file: File) : Request()
        data class Rename(val file: File, val name: String) : Request()
        data class Delete(val file: File) : Request()
        data class Add(val name: String) : Request()
    }

    private val binding = DesignFilesBinding
        .inflate(context.layoutInflater, context.root, false)

    // In the base folder a directory's menu offers nothing: its menu opens it, as its row does.
    private val adapter = FileAdapter(context, { if (it.isDirectory) request(Request.Open(it)) else showMenu(it) }) {
        if (it.isDirectory && binding.currentInBaseDir) request(Request.Open(it)) else showMenu(it)
    }

    override val root: View
        get() = binding.root

    init {
        binding.self = this
        binding.activityBarLayout.applyFrom(context)
        binding.mainList.bindAppBarElevation(binding.activityBarLayout)
        binding.mainList.layoutManager = LinearLayoutManager(context)
        binding.mainList.adapter = adapter
        binding.addView.setOnClickListener {
            // The name starts empty; when requestName gives null no Add is sent.
            launch { requestName("")?.let { request(Request.Add(it)) } }
        }
    }

    suspend fun swapFiles(files: List<File>, currentInBaseDir: Boolean) {
        withContext(Dispatchers.Main) {
            // The folder flag is set before the list changes, so rows and later menus read the
            // flag of the new list.
            binding.currentInBaseDir = currentInBaseDir
            adapter.files = files
            adapter.notifyDataSetChanged()
            adapter.updateElapsed()
        }
    }

    fun requestImport(dialog: Dialog, file: File) = request(dialog, Request.Import(file))

    fun requestExport(dialog: Dialog, file: File) = request(dialog, Request.Export(file))

    /**
     * The menu closes before the name dialog opens; the file's current name is the starting text.
     */
    fun requestRename(dialog: Dialog, file: File) {
        dialog.dismiss()
        launch { requestName(file.name)?.let { request(Request.Rename(file, it)) } }
    }

    fun requestDelete(dialog: Dialog, file: File) = request(dialog, Request.Delete(file))

    /**
     * Sends the request first, then closes the menu dialog it came from.
     */
    private fun request(menu: Dialog, item: Request) {
        request(item)
        menu.dismiss()
    }

    private suspend fun requestName(name: String): String? =
        context.requestTextInput(R.string.file_name, name) {
            // Rejects empty names, "." and "..", and any name containing '/', so a name stays a
            // single entry in the current folder; e.g. "a/b" gets invalid_file_name, "a.txt"
            // passes.
            if (it.isEmpty() || it == "." || it == ".." || '/' in it) R.string.invalid_file_name else null
        }

    private fun showMenu(file: File) {
        val menu = DialogFilesMenuBinding.inflate(context.layoutInflater, context.root, false)
        val dialog = MaterialAlertDialogBuilder(context).setView(menu.root).create()
        menu.master = this
        menu.file = file
        menu.self = dialog
        // The menu layout receives the folder flag and configurationEditable along with the file.
        menu.currentInBase = binding.currentInBaseDir
        menu.configurationEditable = configurationEditable
        dialog.show()
    }
}
