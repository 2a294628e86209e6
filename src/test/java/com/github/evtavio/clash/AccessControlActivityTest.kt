/*
 * Installs made-up packages into Robolectric's package manager, opens AccessControlActivity and
 * checks which apps its list shows and in what order. It then checks the effects of the menu's
 * system-apps and invert entries and of the search dialog. Finally it checks that the selection
 * reaches AppStore once the activity is paused and stopped. Rows are read by laying out the
 * RecyclerView by hand and walking each row's view tree by child index. Popup menu entries are
 * fired by calling the latest popup's click listener directly.
 */
package com.github.evtavio.clash

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.store.AppStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class AccessControlActivityTest {
    /**
     * System apps get FLAG_SYSTEM; apps without network get null requested permissions instead of
     * INTERNET. Setting nonLocalizedLabel gives the label without any string resource.
     */
    private fun install(name: String, label: String, system: Boolean = false, internet: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply {
                packageName = name
                nonLocalizedLabel = label
                flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
            }
            requestedPermissions = if (internet) arrayOf(Manifest.permission.INTERNET) else null
        })
    }

    /**
     * measure(0, 0) passes an UNSPECIFIED spec, and the 1000 by 5000 layout binds the rows as
     * children. Only rows that fit are counted, and reading by child index breaks if the row
     * layout changes order.
     */
    private fun RecyclerView.labels(): List<String> {
        measure(0, 0)
        layout(0, 0, 1000, 5000)
        // a row: icon, check box, then the label over the package name
        return (0 until childCount).map {
            (((getChildAt(it) as ViewGroup).getChildAt(2) as ViewGroup).getChildAt(0) as TextView).text.toString()
        }
    }

    /**
     * Reads the children as they are, with no new layout, so it relies on an earlier labels() call
     * having laid the list out.
     */
    private fun RecyclerView.checks(): List<Boolean> =
        (0 until childCount).map { getChildAt(it).findViewById<CheckBox>(R.id.switch_view).isChecked }

    private fun menu(item: Int) {
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        idle()
    }

    @Test
    fun listsTheAppsThatUseTheNetworkAndStoresTheSelection() {
        install("org.example.browser", "Browser")
        install("org.example.mail", "Mail")
        install("org.example.settings", "Phone services", system = true)
        install("org.example.clock", "Clock", internet = false)
        // The stored selection is set before launch so that the first screen already shows Mail as
        // selected.
        AppStore(RuntimeEnvironment.getApplication()).accessControlPackages = setOf("org.example.mail")
        val controller = Robolectric.buildActivity(AccessControlActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.main_list)
        waitFor { list.adapter!!.itemCount > 0 }

        // the selected first; no system apps, no app without network, not this app
        assertEquals(listOf("Mail", "Browser"), list.labels())
        assertEquals(listOf(true, false), list.checks())

        // Tapping Browser selects it. With system apps shown, the list becomes Browser, Mail,
        // Phone services.
        list.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.menu_view).performClick()
        menu(R.id.system_apps)
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Browser", "Mail", "Phone services"), list.labels())

        activity.findViewById<View>(R.id.menu_view).performClick()
        // Invert turns true, true, false into false, false, true.
        menu(R.id.select_invert)
        assertEquals(listOf(false, false, true), list.checks())

        // search ignores case; a tap there selects too
        activity.findViewById<View>(R.id.search_view).performClick()
        val search = ShadowDialog.getLatestDialog()
        search.findViewById<EditText>(R.id.keyword_view).setText("MAIL")
        idle()
        val found = search.findViewById<RecyclerView>(R.id.main_list)
        assertEquals(listOf("Mail"), found.labels())
        found.getChildAt(0).performClick()
        search.findViewById<View>(R.id.close_view).performClick()
        idle()
        assertEquals(listOf(false, true, true), list.checks())

        // Nothing is read from the store until the activity is paused and stopped. The stored set
        // then holds Mail, selected in search, and the system app, selected by the invert.
        controller.pause().stop()
        assertEquals(setOf("org.example.mail", "org.example.settings"), AppStore(activity).accessControlPackages)
    }
}
