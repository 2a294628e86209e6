/*
 * The three lengths a toast can be shown for, Indefinite among them.
 */
package com.github.evtavio.clash.design.ui

enum class ToastDuration {
    Short, Long, Indefinite
}
