/*
 * Gives every screen a coroutine scope on the main thread, a channel of lifecycle and service
 * events, and suspending helpers for activity results and file export. onCreate registers a
 * receiver that turns the service's broadcasts into events, then starts the subclass's main in the
 * scope. onDestroy unregisters the receiver and cancels the scope, which stops main with it.
 * Screens read events alongside their design's requests, usually in a select, and refresh on
 * ActivityStart.
 */
package com.github.evtavio.clash

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.github.evtavio.clash.design.Design
import com.github.evtavio.clash.service.Intents
import com.github.evtavio.clash.service.TunService
import com.github.evtavio.clash.service.receiveSelfBroadcasts
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Every screen: [main] runs once the activity is created, on the main thread, and shows a design
 * with [setContentDesign]. The design pads itself by the system bar insets (edge to edge).
 */
abstract class BaseActivity<D : Design<*>> : AppCompatActivity(), CoroutineScope by MainScope() {
    enum class Event {
        ActivityStart, ServiceRecreated, ClashStart, ClashStop, ProfileLoaded, ProfileChanged,
    }

    /** What happened to the activity and the service; a screen that never reads it blocks no one. */
    val events = Channel<Event>(Channel.UNLIMITED)

    var design: D? = null
        private set

    /** Whether the proxy service runs. */
    var clashRunning: Boolean = TunService.running
        private set

    // The services' broadcasts, as events.
    private val serviceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val event = when (intent.action) {
                Intents.ACTION_SERVICE_RECREATED -> Event.ServiceRecreated
                // The flag is updated before the event is queued, so a screen reading clashRunning
                // on ClashStart or ClashStop already sees the new value.
                Intents.ACTION_CLASH_STARTED -> Event.ClashStart.also { clashRunning = true }
                Intents.ACTION_CLASH_STOPPED -> Event.ClashStop.also { clashRunning = false }
                Intents.ACTION_PROFILE_LOADED -> Event.ProfileLoaded
                Intents.ACTION_PROFILE_CHANGED -> Event.ProfileChanged
                else -> return
            }
            // The channel is unlimited, so trySend does not fail for lack of room.
            events.trySend(event)
        }
    }

    protected abstract suspend fun main()

    suspend fun setContentDesign(design: D) {
        this.design = design
        setContentView(design.root)
    }

    suspend fun <I, O> startActivityForResult(contract: ActivityResultContract<I, O>, input: I): O {
        return suspendCancellableCoroutine { continuation ->
            var launcher: ActivityResultLauncher<I>? = null
            // Each call registers under a fresh random key, so calls in flight at the same time
            // don't share a callback. Registering without a lifecycle owner means the launcher
            // must be unregistered by hand, which both the callback and cancellation do.
            launcher = activityResultRegistry.register(UUID.randomUUID().toString(), contract) {
                // launcher is assigned before launch runs, so it is set by the time the result
                // arrives.
                launcher?.unregister()
                continuation.resume(it)
            }
            continuation.invokeOnCancellation { launcher.unregister() }
            launcher.launch(input)
        }
    }

    /** Saves a copy of [file], as [mime], where the user picks; false when they cancel. */
    suspend fun exportFile(file: File, mime: String): Boolean {
        val uri = startActivityForResult(ActivityResultContracts.CreateDocument(mime), file.name) ?: return false
        withContext(Dispatchers.IO) {
            contentResolver.openOutputStream(uri)!!.use { output -> file.inputStream().use { it.copyTo(output) } }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars; the design handles the insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val filter = IntentFilter()
        listOf(
            Intents.ACTION_SERVICE_RECREATED, Intents.ACTION_CLASH_STARTED, Intents.ACTION_CLASH_STOPPED,
            Intents.ACTION_PROFILE_LOADED, Intents.ACTION_PROFILE_CHANGED,
        ).forEach(filter::addAction)
        // Senders must hold the receiveSelfBroadcasts permission, and the receiver is not exported
        // to other apps.
        ContextCompat.registerReceiver(this, serviceReceiver, filter, receiveSelfBroadcasts, null, ContextCompat.RECEIVER_NOT_EXPORTED)
        launch { main() }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, including a return from another screen, which screens use as their
        // cue to refresh.
        events.trySend(Event.ActivityStart)
    }

    override fun onDestroy() {
        unregisterReceiver(serviceReceiver)
        cancel()
        super.onDestroy()
    }
}
