package com.github.evtavio.clash.design.ui

/** System bar insets in px; start and end follow the layout direction. */
data class Insets(val start: Int, val top: Int, val end: Int, val bottom: Int) {
    companion object {
        val EMPTY = Insets(0, 0, 0, 0)
    }
}
