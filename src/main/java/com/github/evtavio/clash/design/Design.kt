/*
 * Base for screens: subclasses provide a root view, and the base owns a Surface holding the latest
 * window insets, an unbounded request channel and a snackbar helper. User actions are pushed into
 * requests with trySend and read by whoever consumes the channel. Because the capacity is
 * Int.MAX_VALUE, sending never suspends and does not fail for lack of room. The scope runs on
 * Dispatchers.Unconfined, so UI work is moved to Dispatchers.Main explicitly.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.github.evtavio.clash.design.ui.Insets
import com.github.evtavio.clash.design.ui.Surface
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.design.util.sanitizeNetworkErrorMessage
import com.github.evtavio.clash.design.util.setOnInsetsChangedListener
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.withContext

abstract class Design<R>(val context: Context) : CoroutineScope by CoroutineScope(Dispatchers.Unconfined) {

    // region 1. 界面绘制
    abstract val root: View

    val surface = Surface()

    init {
        // Insets are tracked only when the design is hosted in an AppCompatActivity; otherwise
        // surface.insets keeps its initial value.
        if (context is AppCompatActivity) {
            context.window.decorView.setOnInsetsChangedListener {
                onInsetsChanged(it)
            }
        }
    }

    private fun onInsetsChanged(insets: Insets) {
        // Assigns only on a real change, so equal insets are not written again.
        if (surface.insets != insets) {
            surface.insets = insets
        }
    }

    // endregion 1. 界面绘制

    // region 2. 界面请求
    val requests = Channel<R>(Int.MAX_VALUE)
    // UI 层处理操作请求
    open fun request(request: R) {
        requests.trySend(request)
    }
    // endregion 2. 界面请求

    // region 3. 界面操作
    // 克莱什 显示Toast 通知
    suspend fun showToast(resId: Int, duration: ToastDuration, configure: (Snackbar) -> Unit = {}) {
        showToast(context.getString(resId), duration, configure)
    }

    // 克莱什 显示Toast 通知
    suspend fun showToast(text: CharSequence, duration: ToastDuration, configure: (Snackbar) -> Unit = {}) {
        // The text is sanitized before switching to the main thread; configure runs before show so
        // the caller can add actions or styling first.
        val message = sanitizeNetworkErrorMessage(context, text)
        withContext(Dispatchers.Main) {
            val snackbar = Snackbar.make(root, message, when (duration) {
                ToastDuration.Short -> Snackbar.LENGTH_SHORT
                ToastDuration.Long -> Snackbar.LENGTH_LONG
                ToastDuration.Indefinite -> Snackbar.LENGTH_INDEFINITE
            })
            // 克莱什 配置
            configure(snackbar)
            // 克莱什显示
            snackbar.show()
        }
    }
    // endregion 3. 界面操作
}
