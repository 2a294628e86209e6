package com.github.evtavio.clash.service

import android.app.Application
import android.os.Looper
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.panel.LocalPanel
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.util.ProfileClient
import com.github.evtavio.clash.util.startClashService
import com.github.evtavio.clash.util.withProfile
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowVpnService

/** The seeded user's subscription URL, as login gets it from the panel replacement. */
fun LocalPanel.subscriptionUrl(): String = runBlocking {
    val client = V2boardClient(baseUrl())
    client.fetchSubscribe(client.login("demo@gmail.com", "demo-pass-1").authData).subscribeUrl!!
}

private suspend fun ProfileClient.import(url: String, name: String): UUID =
    create(Profile.Type.Url, name, url).also { commit(it) }

/** Imports the profile at [url] as [name], leaving it inactive. */
fun Application.importProfile(url: String, name: String): UUID = drive { withProfile { import(url, name) } }

/** Imports the profile at [url] (the panel's subscription, say) and makes it the active one. */
fun Application.importActiveProfile(url: String): UUID = drive {
    withProfile {
        import(url, "Subscription").also {
            setActive(queryByUUID(it)!!)
        }
    }
}

/** The profile [uuid] as the profile manager has it, or null. */
fun Application.profile(uuid: UUID): Profile? = drive { withProfile { queryByUUID(uuid) } }

/** Consents, then starts TunService from the intent startClashService sent, as Android does. */
fun Application.startVpn(): ServiceController<TunService> {
    assertNotNull(startClashService())
    ShadowVpnService.setPrepareResult(null)
    assertNull(startClashService())
    // (binding ProfileService counts as a start too)
    val intent = generateSequence { shadowOf(this).nextStartedService }
        .first { it.component!!.className == TunService::class.java.name }
    val service = Robolectric.buildService(TunService::class.java, intent).create()
    waitFor { TunService.running }
    return service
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
