package com.github.evtavio.clash.store

import android.content.Context
import androidx.core.content.edit

/** Settings of the app itself, kept in SharedPreferences. */
class AppStore(context: Context) {
    private val prefs = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    var hasSeenOnboarding: Boolean
        get() = prefs.getBoolean("has_seen_onboarding", false)
        set(value) = prefs.edit { putBoolean("has_seen_onboarding", value) }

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
}
