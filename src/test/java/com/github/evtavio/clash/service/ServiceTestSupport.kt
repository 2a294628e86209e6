package com.github.evtavio.clash.service

import android.os.Looper
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.panel.LocalPanel
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The seeded user's subscription URL, as login gets it from the panel replacement. */
fun LocalPanel.subscriptionUrl(): String = runBlocking {
    val client = V2boardClient(baseUrl())
    client.fetchSubscribe(client.login("demo@gmail.com", "demo-pass-1").authData).subscribeUrl!!
}

/** A server on this machine that serves [body] at /config, for what the panel never serves. */
fun serve(body: String): HttpServer =
    HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/config") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

val HttpServer.url: String
    get() = "http://127.0.0.1:${address.port}/config"

/** Runs [block] off the main thread while the test thread runs what is posted to the main looper. */
fun <T> drive(block: suspend CoroutineScope.() -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async(block = block)
    waitFor { result.isCompleted }
    return runBlocking { result.await() }
}

fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
