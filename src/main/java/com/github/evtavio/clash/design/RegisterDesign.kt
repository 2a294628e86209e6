/*
 * Builds the registration screen and turns user actions into Request values sent on the inherited
 * requests channel. The screen's driver pushes state back through suspend setters, which switch to
 * the main dispatcher before touching the binding. A Turnstile challenge runs in a WebView. The
 * site key and base URL are set first, then requestTurnstile shows the widget and loads its page
 * once. The page's callback reaches TurnstileBridge, which stores the token and notifies
 * turnstileTokenListener. Changing the key, hiding the widget or calling resetTurnstile discards
 * the current token.
 */
package com.github.evtavio.clash.design

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.databinding.DesignRegisterBinding
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterDesign(context: Context) : Design<RegisterDesign.Request>(context) {
    /**
     * Values this screen emits on requests, either from enableDeveloperMode or from request calls
     * made through the binding's self reference.
     */
    enum class Request {
        Register,
        SendEmailCode,
        OpenWebsite,
        GoToLogin,
        EnableDeveloperMode
    }

    /**
     * Registered on the WebView under the name TurnstileBridge, the same name the loaded page
     * calls. Android invokes JavascriptInterface methods on a WebView background thread, not the
     * main thread.
     */
    inner class TurnstileBridge {
        @JavascriptInterface
        fun onToken(token: String) {
            // The token is stored before the listener runs, so a listener that reads
            // turnstileToken already sees the new value.
            turnstileToken = token
            turnstileTokenListener?.invoke(token)
        }
    }

    data class Form(
        val baseUrl: String,
        val email: String,
        val password: String,
        val confirmPassword: String,
        val inviteCode: String,
        val emailCode: String
    )

    /**
     * Inflated with attachToRoot false; the view is exposed only through root.
     */
    private val binding =
        DesignRegisterBinding.inflate(context.layoutInflater, context.root, false)

    override val root: View
        get() = binding.root

    /**
     * Bound to the main looper, so the delayed long-press runnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var longPressRunnable: Runnable? = null
    private var turnstileSiteKey: String? = null
    private var turnstileBaseUrl: String? = null
    private var turnstileLoaded = false
    /**
     * Set only by the bridge. Cleared when the widget is hidden, when the site key changes, and on
     * every loadTurnstile.
     */
    var turnstileToken: String? = null
        private set

    /**
     * Called from the bridge's background thread, so a listener that updates views must switch
     * threads itself.
     */
    var turnstileTokenListener: ((String) -> Unit)? = null

    /**
     * Starts idle with email verification and the Turnstile views hidden. The WebView is
     * configured here but loads nothing until requestTurnstile.
     */
    init {
        binding.self = this
        binding.processing = false
        binding.status = context.getString(R.string.register_status_idle)
        binding.emailVerifyVisible = false
        binding.sendingCode = false
        binding.sendCodeButtonText = context.getString(R.string.login_send_code)
        binding.turnstileContainer.visibility = View.GONE
        binding.turnstileLabel.visibility = View.GONE
        setupTurnstileWebView()

        // Holding the tips text for 10 seconds enables developer mode
        binding.registerTips.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Each press creates a fresh runnable, and 10000 ms later it emits
                    // EnableDeveloperMode if the press has not ended.
                    longPressRunnable = Runnable {
                        enableDeveloperMode()
                    }
                    handler.postDelayed(longPressRunnable!!, 10000)
                }

                // Lifting the finger or a cancelled gesture before the delay ends removes the
                // pending runnable, so nothing is sent.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    longPressRunnable?.let { handler.removeCallbacks(it) }
                    longPressRunnable = null
                }
            }
            // Returning false leaves the event unconsumed, so the tips view keeps its normal touch
            // handling.
            false
        }
    }

    private fun enableDeveloperMode() {
        // trySend does not suspend and its result is ignored, so a request that cannot be
        // delivered at once is not retried.
        requests.trySend(Request.EnableDeveloperMode)
    }

    suspend fun setProcessing(processing: Boolean) {
        withContext(Dispatchers.Main) {
            binding.processing = processing
        }
    }

    override fun request(request: Request) {
        requests.trySend(request)
    }

    suspend fun setStatus(status: CharSequence) {
        withContext(Dispatchers.Main) {
            binding.status = status.toString()
        }
    }

    /**
     * A blank value leaves whatever base URL the field already holds.
     */
    suspend fun fillForm(baseUrl: String) {
        withContext(Dispatchers.Main) {
            if (!baseUrl.isBlank()) {
                binding.baseUrlEdit.setText(baseUrl)
            }
        }
    }

    /**
     * Every field is trimmed and a null text becomes an empty string. Passwords lose leading and
     * trailing spaces as well.
     */
    fun readForm(): Form {
        return Form(
            binding.baseUrlEdit.text?.toString()?.trim().orEmpty(),
            binding.emailEdit.text?.toString()?.trim().orEmpty(),
            binding.passwordEdit.text?.toString()?.trim().orEmpty(),
            binding.confirmPasswordEdit.text?.toString()?.trim().orEmpty(),
            binding.inviteEdit.text?.toString()?.trim().orEmpty(),
            binding.emailCodeEdit.text?.toString()?.trim().orEmpty()
        )
    }

    fun readEmail(): String {
        return binding.emailEdit.text?.toString()?.trim().orEmpty()
    }

    suspend fun clearPasswords() {
        withContext(Dispatchers.Main) {
            binding.passwordEdit.setText("")
            binding.confirmPasswordEdit.setText("")
        }
    }

    suspend fun clearEmailCode() {
        withContext(Dispatchers.Main) {
            binding.emailCodeEdit.setText("")
        }
    }

    suspend fun setBaseUrlVisible(visible: Boolean) {
        withContext(Dispatchers.Main) {
            binding.inputBaseUrl.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    suspend fun setEmailVerifyVisible(visible: Boolean) {
        withContext(Dispatchers.Main) {
            binding.emailVerifyVisible = visible
        }
    }

    suspend fun setSendingCode(sending: Boolean) {
        withContext(Dispatchers.Main) {
            binding.sendingCode = sending
        }
    }

    suspend fun setSendCodeButtonText(text: String) {
        withContext(Dispatchers.Main) {
            binding.sendCodeButtonText = text
        }
    }

    suspend fun setTurnstileVisible(visible: Boolean) {
        withContext(Dispatchers.Main) {
            val visibility = if (visible) View.VISIBLE else View.GONE
            binding.turnstileContainer.visibility = visibility
            binding.turnstileLabel.visibility = visibility
            // Hiding also clears loaded, so the next requestTurnstile loads a fresh widget instead
            // of reusing the old page.
            if (!visible) {
                turnstileToken = null
                turnstileLoaded = false
            }
        }
    }

    suspend fun setTurnstileSiteKey(siteKey: String?) {
        withContext(Dispatchers.Main) {
            // A null or blank key becomes null, and "abc " becomes "abc". State is reset only when
            // the normalized key differs from the stored one.
            val normalized = siteKey?.trim()?.takeUnless { it.isBlank() }
            if (turnstileSiteKey != normalized) {
                turnstileSiteKey = normalized
                turnstileToken = null
                turnstileLoaded = false
            }
        }
    }

    suspend fun setTurnstileBaseUrl(baseUrl: String?) {
        withContext(Dispatchers.Main) {
            val normalized = baseUrl?.trim()?.takeUnless { it.isBlank() }
            // A new base URL forces a reload on the next request but keeps any token already
            // received.
            if (turnstileBaseUrl != normalized) {
                turnstileBaseUrl = normalized
                turnstileLoaded = false
            }
        }
    }

    /**
     * With no key, it hides the widget and returns false. Otherwise it shows the widget, loads the
     * page only if none is loaded, and returns true.
     */
    suspend fun requestTurnstile(): Boolean {
        return withContext(Dispatchers.Main) {
            val siteKey = turnstileSiteKey
            if (siteKey == null || siteKey.isBlank()) {
                binding.turnstileContainer.visibility = View.GONE
                binding.turnstileLabel.visibility = View.GONE
                return@withContext false
            }

            binding.turnstileContainer.visibility = View.VISIBLE
            binding.turnstileLabel.visibility = View.VISIBLE
            if (!turnstileLoaded) {
                loadTurnstile(siteKey)
            }
            true
        }
    }

    /**
     * Reloads only a widget that was already loaded. loadTurnstile then clears the previous token.
     */
    suspend fun resetTurnstile() {
        withContext(Dispatchers.Main) {
            if (turnstileLoaded) {
                val siteKey = turnstileSiteKey
                if (siteKey != null) {
                    loadTurnstile(siteKey)
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupTurnstileWebView() {
        binding.turnstileWebview.apply {
            // JavaScript is required for the challenge script and for calling the bridge from the
            // page.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            webViewClient = WebViewClient()
            addJavascriptInterface(TurnstileBridge(), "TurnstileBridge")
        }
    }

    private fun loadTurnstile(siteKey: String) {
        // Marked loaded before the page finishes loading, so repeated requestTurnstile calls do
        // not start a second load.
        turnstileToken = null
        turnstileLoaded = true
        // The site key is placed directly into the data-sitekey attribute. data-callback names the
        // page function that forwards the token to the bridge.
        val html = """
            <!DOCTYPE html>
            <html>
            <head>
              <meta name="viewport" content="width=device-width, initial-scale=1.0">
              <style>
                html, body { margin: 0; padding: 0; background: transparent; }
                body { display: flex; align-items: center; justify-content: center; height: 100vh; }
              </style>
              <script src="https://challenges.cloudflare.com/turnstile/v0/api.js" async defer></script>
              <script>
                function onToken(token) { TurnstileBridge.onToken(token); }
              </script>
            </head>
            <body>
              <div class="cf-turnstile" data-sitekey="$siteKey" data-callback="onToken" data-theme="auto"></div>
            </body>
            </html>
        """.trimIndent()
        // The base URL becomes the page's origin. Without one, the challenge script's own host is
        // used.
        val turnstileBaseUrl = this.turnstileBaseUrl ?: "https://challenges.cloudflare.com"
        binding.turnstileWebview.loadDataWithBaseURL(
            turnstileBaseUrl,
            html,
            "text/html",
            "utf-8",
            null
        )
    }
}
