package com.github.evtavio.clash.store

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Which apps the VPN carries: all, only the selected ones, or all but the selected ones. */
enum class AccessControlMode { AcceptAll, AcceptSelected, DenySelected }

/** Settings of the app itself, kept in SharedPreferences. */
class AppStore(context: Context) {
    private val prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    private fun flag(key: String, default: Boolean) = object : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = prefs.getBoolean(key, default)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = prefs.edit { putBoolean(key, value) }
    }

    var hasSeenOnboarding by flag("has_seen_onboarding", false)

    /** The site shown on About; empty means the default. */
    var officialWebsiteUrl: String
        get() = prefs.getString("official_website_url", "")!!
        set(value) = prefs.edit { putString("official_website_url", value) }

    /** -1 while no update has been downloaded. */
    var downloadedUpdateVersionCode: Long
        get() = prefs.getLong("downloaded_update_version_code", -1L)
        set(value) = prefs.edit { putLong("downloaded_update_version_code", value) }

    var downloadedUpdateVersionName: String
        get() = prefs.getString("downloaded_update_version_name", "")!!
        set(value) = prefs.edit { putString("downloaded_update_version_name", value) }

    var downloadedUpdateFilePath: String
        get() = prefs.getString("downloaded_update_file_path", "")!!
        set(value) = prefs.edit { putString("downloaded_update_file_path", value) }

    /** An AppCompatDelegate night mode: follow the system, always light or always dark. */
    var darkMode: Int
        get() = prefs.getInt("dark_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        set(value) = prefs.edit { putInt("dark_mode", value) }

    /** Whether the system restarts the VPN when it stopped it. */
    var autoRestart by flag("auto_restart", true)

    /** Whether the VPN's notification shows the traffic forwarded. */
    var showTraffic by flag("show_traffic", false)

    // The network settings, read by the VPN when it starts.

    var routeSystemTraffic by flag("route_system_traffic", true)

    var allowBypass by flag("allow_bypass", false)

    var allowIpv6 by flag("allow_ipv6", false)

    var bypassPrivateNetwork by flag("bypass_private_network", false)

    var accessControlMode: AccessControlMode
        get() = AccessControlMode.valueOf(prefs.getString("access_control_mode", AccessControlMode.AcceptAll.name)!!)
        set(value) = prefs.edit { putString("access_control_mode", value.name) }

    /** The package names chosen on the access control screen. */
    var accessControlPackages: Set<String>
        get() = prefs.getStringSet("access_control_packages", emptySet())!!.toSet()
        set(value) = prefs.edit { putStringSet("access_control_packages", value.toSet()) }
}
