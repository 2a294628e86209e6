package com.github.evtavio.clash.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.core.content.ContextCompat
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

const val CONFIG = """
mode: global
proxies:
  - {name: hk, type: ss, server: 127.0.0.1, port: 8388, cipher: aes-128-gcm, password: secret}
proxy-groups:
  - {name: Proxy, type: select, proxies: [hk, DIRECT]}
proxy-providers:
  extra: {type: file, path: ./extra.yaml}
rules:
  - DOMAIN-SUFFIX,example.org,DIRECT
  - MATCH,Proxy
"""

/** A subscription server on this machine: serves [body] at /sub and counts the fetches. */
class SubscriptionServer : AutoCloseable {
    @Volatile
    var body = CONFIG
    val fetches = AtomicInteger()

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/sub") { exchange ->
            fetches.incrementAndGet()
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("subscription-userinfo", "upload=100; download=200; total=3000; expire=1700000000")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    val url: String
        get() = "http://127.0.0.1:${server.address.port}/sub"

    override fun close() = server.stop(0)
}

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

/** Records the actions of the services' broadcasts, received as an app component would. */
fun Context.recordBroadcasts(): List<String> {
    val actions = CopyOnWriteArrayList<String>()
    val filter = IntentFilter()
    listOf(
        Intents.ACTION_SERVICE_RECREATED, Intents.ACTION_CLASH_STARTED, Intents.ACTION_CLASH_STOPPED,
        Intents.ACTION_PROFILE_LOADED, Intents.ACTION_PROFILE_CHANGED,
    ).forEach(filter::addAction)
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            actions.add(intent.action!!)
        }
    }
    ContextCompat.registerReceiver(this, receiver, filter, receiveSelfBroadcasts, null, ContextCompat.RECEIVER_NOT_EXPORTED)
    return actions
}
