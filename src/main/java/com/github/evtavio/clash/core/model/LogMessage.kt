/*
 * A log entry: its severity level, text and timestamp.
 */
package com.github.evtavio.clash.core.model

import java.util.Date

data class LogMessage(val level: Level, val message: String, val time: Date) {
    enum class Level { Debug, Info, Warning, Error }
}
