/*
 * Gives the activity bar a shadow while the scroll view or list below it is scrolled away from its
 * top, and lays it flat again at the top.
 */
package com.github.evtavio.clash.design.util

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.view.ActivityBarLayout
import com.github.evtavio.clash.design.view.ObservableScrollView

/** The bar casts a shadow once the content is scrolled away from its top. */
fun ObservableScrollView.bindAppBarElevation(activityBar: ActivityBarLayout) {
    // scrollY > 0 means scrolled down by at least one pixel.
    setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        activityBar.setRaised(scrollY > 0)
    })
}

fun RecyclerView.bindAppBarElevation(activityBar: ActivityBarLayout) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The position is read anew on each scroll event, so dy is not summed and jumps or
            // relayouts cannot throw it off.
            activityBar.setRaised(!isTop())
        }
    })
}

/**
 * canScrollVertically(-1) is false once nothing is left to scroll upward, that is, at the top.
 */
fun RecyclerView.isTop(): Boolean = !canScrollVertically(-1)

private fun ActivityBarLayout.setRaised(raised: Boolean) {
    // The elevation dimension is looked up on each change.
    elevation = if (raised) resources.getDimension(R.dimen.toolbar_elevation) else 0f
}
