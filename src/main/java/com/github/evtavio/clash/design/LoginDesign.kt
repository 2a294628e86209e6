/*
 * Builds the login screen and turns user gestures into Request values sent on the Design base's
 * requests channel. Suspending setters switch to the main dispatcher before updating the bound
 * status, the processing flag, the field texts or the base URL visibility. readForm reads the
 * three fields directly and returns them trimmed as a Form. A 10-second hold on the login tips,
 * timed by a main-looper Handler, sends EnableDeveloperMode, and a long press on the website
 * button sends RefreshWebsitePing.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.github.evtavio.clash.design.databinding.DesignLoginBinding
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginDesign(context: Context) : Design<LoginDesign.Request>(context) {
    enum class Request {
        Login,
        GoToRegister,
        OpenWebsite,
        RefreshWebsitePing,
        Back,
        EnableDeveloperMode
    }

    data class Form(
        val baseUrl: String,
        val email: String,
        val password: String
    )

    private val binding =
        DesignLoginBinding.inflate(context.layoutInflater, context.root, false)

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the pending developer-mode callback so that ACTION_UP or ACTION_CANCEL can remove it
     * before the 10 seconds elapse.
     */
    private var longPressRunnable: Runnable? = null

    override val root: View
        get() = binding.root

    init {
        binding.self = this
        binding.processing = false
        binding.status = context.getString(R.string.login_status_idle)

        // The base URL input starts hidden, and setBaseUrlVisible(true) shows it.
        binding.inputBaseUrl.visibility = View.GONE

        // Holding the login tips for 10 seconds enables developer mode
        binding.loginTips.setOnTouchListener touch@ { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    longPressRunnable = Runnable {
                        requests.trySend(Request.EnableDeveloperMode)
                    }
                    handler.postDelayed(longPressRunnable!!, 10_000L)
                    return@touch true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    longPressRunnable?.let { handler.removeCallbacks(it) }
                    longPressRunnable = null
                    return@touch true
                }
            }
            // Every other action is consumed as well, so the view's own touch handling never runs.
            true
        }

        binding.websiteButton.setOnLongClickListener {
            requests.trySend(Request.RefreshWebsitePing)
            true
        }
    }

    suspend fun setStatus(value: CharSequence) {
        withContext(Dispatchers.Main) {
            binding.status = value.toString()
        }
    }

    suspend fun setProcessing(value: Boolean) {
        withContext(Dispatchers.Main) {
            binding.processing = value
        }
    }

    suspend fun fillForm(baseUrl: String, email: String, password: String) {
        withContext(Dispatchers.Main) {
            // Blank arguments are skipped, so a field keeps its current text rather than being
            // cleared.
            if (baseUrl.isNotBlank()) binding.baseUrlEdit.setText(baseUrl)
            if (email.isNotBlank()) binding.emailEdit.setText(email)
            if (password.isNotBlank()) binding.passwordEdit.setText(password)
        }
    }

    suspend fun clearPassword() {
        withContext(Dispatchers.Main) {
            binding.passwordEdit.setText("")
        }
    }

    fun readForm(): LoginDesign.Form {
        val baseUrl = binding.baseUrlEdit.text?.toString()?.trim().orEmpty()
        val email = binding.emailEdit.text?.toString()?.trim().orEmpty()
        // Null text yields an empty string, and the password is trimmed like the other fields.
        val password = binding.passwordEdit.text?.toString()?.trim().orEmpty()
        return Form(baseUrl = baseUrl, email = email, password = password)
    }

    suspend fun setBaseUrlVisible(value: Boolean) {
        withContext(Dispatchers.Main) {
            binding.inputBaseUrl.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
    override fun request(request: Request) {
        requests.trySend(request)
    }
}
