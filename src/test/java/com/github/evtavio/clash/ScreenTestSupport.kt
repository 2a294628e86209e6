package com.github.evtavio.clash

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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

/**
 * Refreshes as pulling this layout down does: runs the listener the screen set on it. (A real pull
 * under Robolectric stops at the spinner: its animation, at whose end the listener runs, needs frames
 * drawn.)
 */
fun SwipeRefreshLayout.pull() {
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** The text of the newest snackbar (Design.showToast) on this activity's screen, or null. */
fun Activity.snackbarText(): String? {
    fun texts(view: View): List<String> = when {
        view.id == com.google.android.material.R.id.snackbar_text -> listOf((view as TextView).text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
    return texts(window.decorView).lastOrNull()
}
