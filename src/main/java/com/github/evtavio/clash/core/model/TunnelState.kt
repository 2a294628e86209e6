package com.github.evtavio.clash.core.model

/**
 * The core's tunnel: how it routes connections.
 */
data class TunnelState(val mode: Mode) {
    enum class Mode { Direct, Global, Rule, Script }
}
