/*
 * Holds an auth result: token, auth data string and admin flag.
 */
package com.github.evtavio.clash.net

data class V2boardAuthResult(
    val token: String,
    val authData: String,
    val isAdmin: Boolean
)
