/*
 * Single-field value carrying a subscription URL that may be null.
 */
package com.github.evtavio.clash.net

data class SubscribeInfo(val subscribeUrl: String?)
