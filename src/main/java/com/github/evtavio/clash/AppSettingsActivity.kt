package com.github.evtavio.clash

import androidx.appcompat.app.AppCompatDelegate
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.SettingsCommonDesign
import com.github.evtavio.clash.store.AppStore

/** The app's own settings: auto restart, the traffic in the notification, dark mode. */
class AppSettingsActivity : BaseActivity<SettingsCommonDesign>() {
    private val store by lazy { AppStore(this) }

    // The theme follows the choice at once.
    private var darkMode: Int
        get() = store.darkMode
        set(value) {
            store.darkMode = value
            AppCompatDelegate.setDefaultNightMode(value)
        }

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

        setContentDesign(design)
    }
}
