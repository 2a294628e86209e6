package com.github.evtavio.clash.common.util

import android.app.Activity
import android.content.Intent
import com.github.evtavio.clash.common.Global
import kotlin.reflect.KClass

/** A new intent for the activity, built on the application. */
val <T : Activity> KClass<T>.intent: Intent
    get() = Intent(Global.INSTANCE.application, java)

/** The getter of [intent] in the form LoginActivity calls it. */
@JvmName("intentOf")
fun <T : Activity> getIntent(kClass: KClass<T>): Intent = kClass.intent
