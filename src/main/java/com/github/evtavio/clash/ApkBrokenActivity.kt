/*
 * Shows the broken-APK screen and, for each request from its design, opens the request's URL with
 * an ACTION_VIEW intent until the coroutine is cancelled.
 */
package com.github.evtavio.clash

import android.content.Intent
import android.net.Uri
import com.github.evtavio.clash.design.ApkBrokenDesign
import kotlinx.coroutines.isActive

class ApkBrokenActivity : BaseActivity<ApkBrokenDesign>() {
    override suspend fun main() {
        val view = ApkBrokenDesign(this)
        setContentDesign(view)
        while (isActive) {
            val request = view.requests.receive()
            startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(request.url)))
        }
    }
}
