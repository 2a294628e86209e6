/*
 * Lists the installed apps that request network access so the user can pick some, puts the picked
 * ones first, and keeps the picks in AppStore. The picked package names are loaded once into a
 * mutable set, which is handed to the design and written back to the store in onStop. main loads
 * the list on the IO dispatcher through loadApps. It then waits on the design's requests and
 * reloads whenever asked, using the design's current system-apps choice.
 */
package com.github.evtavio.clash

import android.Manifest
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.github.evtavio.clash.common.util.packageName as appPackageName
import com.github.evtavio.clash.design.AccessControlDesign
import com.github.evtavio.clash.design.model.AppInfo
import com.github.evtavio.clash.store.AppStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * The apps the access control mode applies to: the installed apps that use the network, the
 * selected ones first. The selection is stored when the screen goes away.
 */
class AccessControlActivity : BaseActivity<AccessControlDesign>() {
    private val store by lazy { AppStore(this) }
    /**
     * Loaded lazily from the store on first use. The set handed to the design here is the one
     * onStop writes back.
     */
    private val selected by lazy { store.accessControlPackages.toMutableSet() }

    override suspend fun main() {
        val design = AccessControlDesign(this, selected)
        setContentDesign(design)

        design.patchApps(loadApps(design.systemApps))

        while (isActive) {
            when (design.requests.receive()) {
                AccessControlDesign.Request.ReloadApps -> design.patchApps(loadApps(design.systemApps))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        store.accessControlPackages = selected
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadApps(systemApps: Boolean): List<AppInfo> = withContext(Dispatchers.IO) {
        // The unchecked casts let these objects be passed as plain functions to filter and map.
        val selectable = PackageFilterFunction(0) as (PackageInfo) -> Boolean
        val visible = PackageFilterFunction(1) as (PackageInfo) -> Boolean
        val load = PackageLoadFunction(0, this@AccessControlActivity) as (PackageInfo) -> AppInfo

        // GET_PERMISSIONS fills each PackageInfo's requestedPermissions, which isPackageSelectable
        // reads. Apps in the selection sort first, since false sorts before true, and then by
        // lowercase label. For example, with Maps selected, Maps comes before an unselected
        // Browser, and Browser comes before an unselected Camera.
        packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)
            .filter(selectable)
            .filter { systemApps || visible(it) }
            .map(load)
            .sortedWith(compareBy({ it.packageName !in selected }, { it.label.lowercase() }))
    }

    companion object {
        /** An app that can reach the network, other than this one. */
        @JvmStatic
        fun isPackageSelectable(info: PackageInfo): Boolean =
            info.packageName != appPackageName && info.requestedPermissions?.contains(Manifest.permission.INTERNET) == true

        /** Listed without the system apps: not a system app. */
        @JvmStatic
        fun isPackageVisible(info: PackageInfo): Boolean =
            info.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0

        @JvmStatic
        fun mapPackageInfo(activity: AccessControlActivity, info: PackageInfo): AppInfo =
            resolvePackageInfo(activity.packageManager, info)

        @JvmStatic
        fun resolvePackageInfo(pm: PackageManager, info: PackageInfo): AppInfo = AppInfo(
            packageName = info.packageName,
            label = info.applicationInfo!!.loadLabel(pm).toString(),
            icon = info.applicationInfo!!.loadIcon(pm),
        )
    }
}
