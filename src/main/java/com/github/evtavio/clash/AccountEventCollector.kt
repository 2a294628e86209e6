/*
 * Takes activity events and does nothing with any of them.
 */
package com.github.evtavio.clash

class AccountEventCollector {
    suspend operator fun invoke(event: BaseActivity.Event) {
        when (event) {
            else -> Unit
        }
    }
}
