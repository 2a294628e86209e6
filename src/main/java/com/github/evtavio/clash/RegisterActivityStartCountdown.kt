/*
 * Shows a 60-second countdown on the send-code button, updating the label once per second, then
 * restores the plain label and clears the sending state.
 */
package com.github.evtavio.clash

import com.github.evtavio.clash.design.RegisterDesign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun RegisterActivity.startCountdownBody(scope: CoroutineScope, design: RegisterDesign) {
    var seconds = 60
    // Count down while the launching scope is still active
    while (seconds > 0 && scope.isActive) {
        design.setSendCodeButtonText(
            getString(com.github.evtavio.clash.design.R.string.login_send_code_countdown, seconds)
        )
        delay(1000)
        seconds--
    }
    // Reached whether the count hit zero or the scope stopped being active, so the reset runs on
    // every normal exit.
    design.setSendCodeButtonText(getString(com.github.evtavio.clash.design.R.string.login_send_code))
    design.setSendingCode(false)
}
