/*
 * Sets up the shared Global state with the application, then applies the stored dark mode so every
 * screen opens in the chosen theme.
 */
package com.github.evtavio.clash

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.github.evtavio.clash.common.Global
import com.github.evtavio.clash.store.AppStore

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Global.INSTANCE.init(this)
        AppCompatDelegate.setDefaultNightMode(AppStore(this).darkMode)
    }
}
