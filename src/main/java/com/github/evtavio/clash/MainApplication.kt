package com.github.evtavio.clash

import android.app.Application
import com.github.evtavio.clash.common.Global

class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        Global.INSTANCE.init(this)
    }
}
