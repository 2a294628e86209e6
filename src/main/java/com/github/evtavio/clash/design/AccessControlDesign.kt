/*
 * Builds the app access list: a RecyclerView of AppAdapter rows that share the caller's selected
 * set, a popup menu for bulk selection and the system apps switch, and a search dialog. The
 * activity supplies the apps through patchApps, and the menu and search act only on the apps it
 * last supplied. ReloadApps is the only request; it is sent when systemApps flips, so the activity
 * can pass a new list.
 */
package com.github.evtavio.clash.design

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.evtavio.clash.design.adapter.AppAdapter
import com.github.evtavio.clash.design.databinding.DesignAccessControlBinding
import com.github.evtavio.clash.design.databinding.DialogSearchBinding
import com.github.evtavio.clash.design.model.AppInfo
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The apps, each with a check box that adds it to or takes it from [selected] (the set itself is
 * changed). The menu selects all, none or the inverse of the listed apps and shows or hides the
 * system apps; search finds apps by name or package name.
 */
class AccessControlDesign(
    context: Context,
    private val selected: MutableSet<String>,
) : Design<AccessControlDesign.Request>(context) {
    enum class Request {
        ReloadApps
    }

    private val binding = DesignAccessControlBinding
        .inflate(context.layoutInflater, context.root, false)

    /**
     * The adapter gets the same selected set, so its check boxes and the menu actions change one
     * shared set.
     */
    private val adapter = AppAdapter(context, selected)

    /** Whether the list shows the system apps; ReloadApps asks for the list again when it changes. */
    var systemApps = false
        /**
         * Changed only by the menu's system apps item.
         */
        private set

    override val root: View
        get() = binding.root

    init {
        binding.self = this
        binding.activityBarLayout.applyFrom(context)
        binding.mainList.layoutManager = LinearLayoutManager(context)
        binding.mainList.adapter = adapter
        binding.mainList.bindAppBarElevation(binding.activityBarLayout)
        binding.menuView.setOnClickListener { showMenu(it) }
        binding.searchView.setOnClickListener { showSearch() }
    }

    /**
     * Switches to the main thread because it touches the adapter; the whole list is redrawn.
     */
    suspend fun patchApps(apps: List<AppInfo>) = withContext(Dispatchers.Main) {
        adapter.apps = apps
        adapter.notifyDataSetChanged()
    }

    private fun showMenu(anchor: View) {
        val menu = PopupMenu(context, anchor)
        menu.inflate(R.menu.menu_access_control)
        menu.menu.findItem(R.id.system_apps).isChecked = systemApps
        menu.setOnMenuItemClickListener { item ->
            val listed = adapter.apps.map { it.packageName }
            when (item.itemId) {
                R.id.select_all -> selected.addAll(listed)
                R.id.select_none -> selected.removeAll(listed.toSet())
                // remove returns false when the package was not selected, so it gets added
                // instead; example: selected {a} with listed [a, b] becomes {b}.
                R.id.select_invert -> listed.forEach { if (!selected.remove(it)) selected.add(it) }
                R.id.system_apps -> {
                    // The new value is set before the request, so whoever handles ReloadApps reads
                    // the new setting.
                    systemApps = !systemApps
                    request(Request.ReloadApps)
                }
            }
            // Rows are rebound after every item, since each action but system_apps changes the
            // selection.
            adapter.rebindAll()
            true
        }
        menu.show()
    }

    private fun showSearch() {
        val dialog = Dialog(context)
        val search = DialogSearchBinding.inflate(context.layoutInflater, context.root, false)
        // The search results use a second adapter on the same selected set, so a tick there
        // changes the main list's selection too.
        val found = AppAdapter(context, selected)

        search.mainList.layoutManager = LinearLayoutManager(context)
        search.mainList.adapter = found
        search.keywordView.doAfterTextChanged { text ->
            val keyword = text.toString().trim()
            // An empty keyword shows nothing rather than every app; matching ignores case and
            // checks label or package name, e.g. "chr" matches a label containing "Chr".
            found.apps = if (keyword.isEmpty()) emptyList() else adapter.apps.filter {
                it.label.contains(keyword, ignoreCase = true) || it.packageName.contains(keyword, ignoreCase = true)
            }
            found.notifyDataSetChanged()
        }
        search.closeView.setOnClickListener { dialog.dismiss() }

        dialog.setContentView(search.root)
        // The main list is rebound on dismiss to show ticks made in the search.
        dialog.setOnDismissListener { adapter.rebindAll() }
        dialog.show()
        // The size is set after show, making the dialog fill the screen.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
