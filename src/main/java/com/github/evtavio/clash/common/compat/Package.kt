/*
 * Version code as a Long: longVersionCode from API 28, the deprecated int field before.
 */
package com.github.evtavio.clash.common.compat

import android.content.pm.PackageInfo
import android.os.Build

@Suppress("DEPRECATION")
fun PackageInfo.getVersionCodeCompat(): Long {
    return if (Build.VERSION.SDK_INT >= 28) longVersionCode else versionCode.toLong()
}
