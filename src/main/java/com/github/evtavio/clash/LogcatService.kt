package com.github.evtavio.clash

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.github.evtavio.clash.core.bridge.Bridge
import com.github.evtavio.clash.core.model.LogMessage
import com.github.evtavio.clash.design.R
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/** Where LogcatService saves the logs it records, one file a run. */
val Context.logsDir: File
    get() = File(filesDir, "logs")

/**
 * Records the core's log messages into a new file of [logsDir] while it runs, one line each:
 * "<time in ms> <level> <message>" (a message's further lines follow it as they are).
 */
class LogcatService : Service(), CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {
    override fun onCreate() {
        super.onCreate()
        running = true
        since = Date()
        startForeground(com.github.evtavio.clash.R.id.nf_logcat_status, notification())
        val file = File(logsDir, "logcat-${System.currentTimeMillis()}.log")
        launch {
            logsDir.mkdirs()
            file.bufferedWriter().use { writer ->
                messages().collect {
                    writer.write("${it.time.time} ${it.level.name} ${it.message}")
                    writer.newLine()
                    writer.flush()
                }
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private fun notification(): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL, getString(R.string.clash_logcat), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.ic_baseline_adb)
            .setContentTitle(getString(R.string.clash_logcat))
            .setContentText(getString(R.string.running))
            .setOngoing(true)
            .build()
    }

    override fun onDestroy() {
        running = false
        cancel()
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL = "clash_logcat"

        /** Whether the log is being recorded (in this process). */
        @Volatile
        var running = false
            private set

        // When the recording began: the core's earlier messages are no part of it.
        @Volatile
        private var since = Date(0)

        /** The core's messages from the start of the recording on, as they come. */
        fun messages(): Flow<LogMessage> = Bridge.nativeSubscribeLogcat().filter { !it.time.before(since) }
    }
}
