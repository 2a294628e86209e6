/*
 * A plain RecyclerView subclass that XML layouts can inflate with or without attributes.
 */
package com.github.evtavio.clash.design.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class AppRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs)
