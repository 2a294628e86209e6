package com.github.evtavio.clash.design.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The home screen's decorative backdrop; it shows the background its layout gives it. */
class WaveGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs)
