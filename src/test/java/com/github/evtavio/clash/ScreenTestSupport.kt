package com.github.evtavio.clash

import android.content.Context
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.panel.LocalPanel
import com.github.evtavio.clash.store.AuthStore
import kotlinx.coroutines.runBlocking

/** Logs the app in to this panel replacement as a seeded user, storing what LoginActivity stores. */
fun LocalPanel.signIn(
    context: Context,
    email: String = "demo@gmail.com",
    password: String = "demo-pass-1",
): AuthStore {
    val auth = runBlocking { V2boardClient(baseUrl()).login(email, password) }
    return AuthStore(context).apply {
        developerMode = true
        baseUrl = baseUrl()
        this.email = email
        this.password = password
        token = auth.token
        authData = auth.authData
    }
}
