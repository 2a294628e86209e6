package com.github.evtavio.clash.common.util

import okhttp3.OkHttpClient

/**
 * The one OkHttp client the app shares, for panel calls and update downloads.
 */
object HttpClientFactory {
    val defaultClient: OkHttpClient by lazy { OkHttpClient() }
}
