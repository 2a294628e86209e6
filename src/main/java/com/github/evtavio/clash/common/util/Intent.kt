package com.github.evtavio.clash.common.util

import android.app.Activity
import android.content.Intent
import com.github.evtavio.clash.common.Global
import java.util.UUID
import kotlin.reflect.KClass

/** A new intent for the activity, built on the application. */
val <T : Activity> KClass<T>.intent: Intent
    get() = Intent(Global.INSTANCE.application, java)

/** The profile a screen works on, as the intent that starts it carries it. */
fun Intent.setUUID(uuid: UUID): Intent = putExtra("uuid", uuid.toString())

val Intent.uuid: UUID?
    get() = getStringExtra("uuid")?.let(UUID::fromString)
