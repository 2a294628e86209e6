/*
 * Cancels the scope's job and blocks the calling thread until it has fully finished.
 */
package com.github.evtavio.clash.service.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

fun cancelAndJoinBlocking(scope: CoroutineScope) {
    runBlocking {
        scope.coroutineContext.job.cancel()
        scope.coroutineContext.job.join()
    }
}
