package com.github.evtavio.clash

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.evtavio.clash.design.view.LargeActionLabel
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.panel.LocalPanel
import com.github.evtavio.clash.service.TunService
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.update.AppUpdateManager
import com.github.evtavio.clash.update.AppUpdateState
import java.lang.ref.WeakReference
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog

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
fun Activity.snackbarText(): String? = window.decorView.allViews()
    .filter { it.id == com.google.android.material.R.id.snackbar_text }.map { (it as TextView).text.toString() }.lastOrNull()

/**
 * Fails unless a snackbar shows [expected] once the screen has handled what came before and the
 * snackbars have run their animations. Work the screen waits for on another thread (the panel) may
 * take a while in real time: that is waited for. The snackbar is then dismissed, so that the next
 * one shows at once: one that waits behind another is held by Material only weakly, and a garbage
 * collection in between (more likely on a loaded machine) would drop it.
 */
fun Activity.assertSnackbar(expected: String) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val end = System.currentTimeMillis() + 15_000
    while (snackbarText() != expected && System.currentTimeMillis() < end) {
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }
    assertEquals(expected, snackbarText())
    val managerClass = Class.forName("com.google.android.material.snackbar.SnackbarManager")
    val manager = managerClass.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
    val current = managerClass.getDeclaredField("currentSnackbar").apply { isAccessible = true }.get(manager)
    val callback = current.javaClass.getDeclaredField("callback").apply { isAccessible = true }.get(current) as WeakReference<*>
    managerClass.declaredMethods.first { it.name == "dismiss" }.apply { isAccessible = true }.invoke(manager, callback.get(), 0)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** Puts AppUpdateManager, whose state lives as long as the process, back as a new process has it. */
fun resetAppUpdateManager() {
    AppUpdateManager.cancelDownload()
    fun field(name: String): Any? = AppUpdateManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
    (field("checkJob") as Job?)?.cancel()
    @Suppress("UNCHECKED_CAST")
    (field("_state") as MutableStateFlow<AppUpdateState>).value = AppUpdateState()
    (field("startupCheckTriggered") as AtomicBoolean).set(false)
    (field("restoredFromStore") as AtomicBoolean).set(false)
}

/** This view and every view under it. */
fun View.allViews(): Sequence<View> = sequence {
    yield(this@allViews)
    if (this@allViews is ViewGroup) for (i in 0 until childCount) yieldAll(getChildAt(i).allViews())
}

/** The text view under this view that is shown with [text], or null. */
fun View.withText(text: String): TextView? =
    allViews().filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == text }

fun View.shows(text: String): Boolean = withText(text) != null

/** This view, or the nearest view holding it, that takes taps. */
fun View.tappable(): View = generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }

/** Taps what is shown with or described by [text], or the row holding it. */
fun View.tap(text: String) {
    val view = withText(text) ?: allViews().first { it.isShown && it.contentDescription == text }
    view.tappable().performClick()
}

/** The texts of the shown text views under this view that have one, in layout order. */
fun View.texts(): List<String> =
    allViews().filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { it.text.toString() }.toList()

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.text(id: Int): String = window.decorView.text(id)

/** The view under this view that shows [text], shown or not, or null. */
fun View.findText(text: String): View? = allViews().filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }

/** The tappable row of the screen that shows [text]. */
fun Activity.row(text: String): View = (window.decorView.findText(text) ?: error("no \"$text\" on screen")).tappable()

/** The row at [position] of a shown list, once the frames have laid it out. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The rows a list has laid out, in order. */
fun RecyclerView.rows(): List<View> = (0 until childCount).map(this::getChildAt)

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Holds a finger on [view] for [seconds]; the touches go through the window, as a finger's do. */
fun Activity.hold(view: View, seconds: Long) {
    val at = IntArray(2).also(view::getLocationInWindow)
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    fun touch(action: Int) {
        val now = SystemClock.uptimeMillis()
        window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }
    touch(MotionEvent.ACTION_DOWN)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    touch(MotionEvent.ACTION_UP)
    idle()
}

/** The activity this one started next, once it has started one. */
fun Activity.nextStartedActivity(): Intent {
    var started: Intent? = null
    waitFor { shadowOf(this).nextStartedActivity?.also { started = it } != null }
    return started!!
}

/** The dialog shown last, once one of this type shows. */
inline fun <reified T : Dialog> shownDialog(): T {
    waitFor { (ShadowDialog.getLatestDialog() as? T)?.isShowing == true }
    return ShadowDialog.getLatestDialog() as T
}

/** The entries of the menu dialog shown last, shown or not. */
fun latestMenu(): List<LargeActionLabel> =
    ShadowDialog.getLatestDialog().window!!.decorView.allViews().filterIsInstance<LargeActionLabel>().toList()

/** Picks [text] in the list dialog on screen. */
fun pickInDialog(text: String) {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
    shadowOf(dialog.listView).performItemClick(items.indexOf(text))
    idle()
    assertFalse(dialog.isShowing)
}

/** The dialog's text fields, in layout order. */
fun AlertDialog.fields(): List<EditText> = window!!.decorView.allViews().filterIsInstance<EditText>().toList()

fun AlertDialog.press(button: Int) = getButton(button).performClick()

/** Types [texts] into the dialog's fields, one for each, and presses OK. */
fun AlertDialog.submit(vararg texts: String) {
    val fields = fields()
    assertEquals(texts.size, fields.size)
    fields.zip(texts).forEach { (field, text) -> field.setText(text) }
    press(DialogInterface.BUTTON_POSITIVE)
}

/** A test with the panel replacement up and the VPN it starts ([vpn]), both stopped after it. */
abstract class ClashTest {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected val panel: LocalPanel = LocalPanel.start(0)
    protected var vpn: ServiceController<TunService>? = null

    @After
    fun close() {
        vpn?.destroy()
        panel.stop()
    }
}
