/*
 * The application's package name, read from the global application instance on each access.
 */
package com.github.evtavio.clash.common.util

import com.github.evtavio.clash.common.Global

val packageName: String
    get() = Global.INSTANCE.application.packageName
