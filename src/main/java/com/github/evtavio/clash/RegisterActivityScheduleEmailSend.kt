/*
 * Sends the email verification for a pending request, using its saved base URL and email with the
 * given token.
 */
package com.github.evtavio.clash

import com.github.evtavio.clash.design.RegisterDesign

suspend fun RegisterActivity.sendEmailVerificationAfterTurnstile(
    design: RegisterDesign,
    pending: RegisterActivity.PendingEmailSend,
    token: String,
) {
    sendEmailVerification(design, pending.baseUrl, pending.email, token, true)
}
