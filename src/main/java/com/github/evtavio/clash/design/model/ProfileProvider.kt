package com.github.evtavio.clash.design.model

import android.graphics.drawable.Drawable

/** A source a new profile can be made from. */
data class ProfileProvider(
    val name: String,
    val summary: String,
    val icon: Drawable?,
)
