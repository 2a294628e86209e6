package com.github.evtavio.clash.design.model

import android.graphics.drawable.Drawable

/** An installed app, as the app list shows it. */
data class AppInfo(
    val packageName: String,
    val label: String,
    val icon: Drawable,
)
