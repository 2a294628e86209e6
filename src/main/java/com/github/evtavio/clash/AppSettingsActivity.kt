/*
 * Builds the app's settings screen from rows bound to properties. Most rows go straight to
 * AppStore, while dark mode and the icon setting go through properties of this activity that also
 * act on the system. Each row reads and writes its own property, so the activity has no request
 * loop; main just builds the rows and shows them.
 */
package com.github.evtavio.clash

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatDelegate
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.SettingsCommonDesign
import com.github.evtavio.clash.store.AppStore

/** The app's own settings: auto restart, the traffic in the notification, dark mode, the app icon. */
class AppSettingsActivity : BaseActivity<SettingsCommonDesign>() {
    private val store by lazy { AppStore(this) }

    // The theme follows the choice at once.
    private var darkMode: Int
        get() = store.darkMode
        set(value) {
            store.darkMode = value
            // Applying the mode at once recreates the started activities in the new theme;
            // MainApplication applies the stored value again on the next launch.
            AppCompatDelegate.setDefaultNightMode(value)
        }

    // Hidden, the launcher entry (MainActivity's alias) is disabled.
    private var appIconHidden: Boolean
        get() = packageManager.getComponentEnabledSetting(launcherAlias) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        set(value) = packageManager.setComponentEnabledSetting(
            launcherAlias,
            if (value) PackageManager.COMPONENT_ENABLED_STATE_DISABLED else PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
            PackageManager.DONT_KILL_APP,
        )

    /**
     * Lazy because a ComponentName needs the context's package name, which an activity only has
     * once it is attached, after construction.
     */
    private val launcherAlias by lazy { ComponentName(this, MainActivityKt.getMainActivityAlias()) }

    override suspend fun main() {
        val design = SettingsCommonDesign(this)

        design.category(R.string.behavior)
        design.switch(R.string.auto_restart, R.string.allow_clash_auto_restart, store::autoRestart)

        design.category(R.string.service)
        design.switch(R.string.show_traffic, R.string.show_traffic_summary, store::showTraffic)

        design.category(R.string.interface_)
        design.selectable(
            R.string.dark_mode, this::darkMode,
            listOf(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES),
            listOf(R.string.follow_system_android_10, R.string.always_light, R.string.always_dark),
        )
        design.switch(R.string.hide_app_icon_title, R.string.hide_app_icon_desc, this::appIconHidden)

        setContentDesign(design)
    }
}
