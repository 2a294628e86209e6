package com.github.evtavio.clash.common.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/** Ticks every [period] ms while the scope lives; a tick nobody takes is not stacked. */
fun CoroutineScope.ticker(period: Long): ReceiveChannel<Unit> {
    val channel = Channel<Unit>(Channel.CONFLATED)
    launch {
        while (isActive) {
            delay(period)
            channel.send(Unit)
        }
    }
    return channel
}
