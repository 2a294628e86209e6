/*
 * Holds email verification and recaptcha flags, plus an optional recaptcha site key.
 */
package com.github.evtavio.clash.net

data class EmailVerifyConfig(
    val emailVerifyEnabled: Boolean,
    val recaptchaEnabled: Boolean,
    val recaptchaSiteKey: String?,
)
