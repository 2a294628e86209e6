package com.github.evtavio.clash.common.compat

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

/** Dark status bar icons when [light] (for a light background), light icons otherwise. */
fun Window.setLightStatusBarsCompat(light: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = light
}
