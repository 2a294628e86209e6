/*
 * Builds the account screen: it inflates a data-bound layout, shows login devices in a list, and
 * turns user actions into Request values sent on the inherited requests channel. The binding gets
 * this design as self, and edits to the base URL field are forwarded as they happen. The setters
 * switch to the main dispatcher before touching views, so callers on any dispatcher can push the
 * email, base URL and device state. Each request* method shows a dialog and suspends until it
 * resolves, returning the user's answer or input. Dismissing the dialog or cancelling the
 * coroutine gives a negative result, false or null.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.evtavio.clash.design.adapter.LoginDeviceAdapter
import com.github.evtavio.clash.design.adapter.LoginDeviceItem
import com.github.evtavio.clash.design.databinding.DesignAccountBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class AccountDesign(context: Context) : Design<AccountDesign.Request>(context) {

    /**
     * Everything the screen can ask its owner to do; objects carry no data, while data classes
     * carry the edited URL or the session to remove.
     */
    sealed class Request {
        data class UpdateBaseUrl(val url: String) : Request()
        object RefreshDevices : Request()
        data class RemoveDevice(val sessionId: String) : Request()
        object Logout : Request()
        object ChangePassword : Request()
        object RemoveAllDevices : Request()
        object RedeemGiftCard : Request()
    }

    private val binding = DesignAccountBinding
        .inflate(context.layoutInflater, context.root, false)

    /**
     * Each removal tap in the list sends RemoveDevice with that item's sessionId; no confirmation
     * is asked at this point.
     */
    private val deviceAdapter = LoginDeviceAdapter(context) {
        requests.trySend(Request.RemoveDevice(it.sessionId))
    }

    init {
        binding.self = this
        binding.activityBarLayout.applyFrom(context)

        binding.devicesList.layoutManager = LinearLayoutManager(context)
        binding.devicesList.adapter = deviceAdapter

        // Only afterTextChanged acts, so one UpdateBaseUrl is sent per edit, including edits made
        // through setBaseUrl.
        binding.baseUrlEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Surrounding whitespace is dropped and a null Editable becomes an empty string,
                // so "  abc " is sent as "abc".
                val value = s?.toString()?.trim().orEmpty()
                requests.trySend(Request.UpdateBaseUrl(value))
            }
        })
    }

    override val root: View
        get() = binding.root

    /**
     * Requests from outside, for example from the layout through self, share the same channel as
     * the adapter and the text watcher.
     */
    override fun request(request: Request) {
        requests.trySend(request)
    }

    /**
     * setText fires the text watcher, so filling in the field also sends an UpdateBaseUrl with the
     * trimmed value.
     */
    suspend fun setBaseUrl(value: String) = withContext(Dispatchers.Main) {
        binding.baseUrlEdit.setText(value)
    }

    suspend fun setBaseUrlVisible(visible: Boolean) = withContext(Dispatchers.Main) {
        binding.inputBaseUrl.visibility = if (visible) View.VISIBLE else View.GONE
    }

    suspend fun setUserInfo(email: String) = withContext(Dispatchers.Main) {
        binding.userEmail = email
    }

    /**
     * Once the list arrives the spinner is always hidden, and either the list or the empty
     * placeholder is shown.
     */
    suspend fun setDevices(devices: List<LoginDeviceItem>) = withContext(Dispatchers.Main) {
        binding.devicesLoading.visibility = View.GONE
        if (devices.isEmpty()) {
            binding.devicesList.visibility = View.GONE
            binding.devicesEmpty.visibility = View.VISIBLE
            binding.removeAllDevicesButton.visibility = View.GONE
        } else {
            binding.devicesEmpty.visibility = View.GONE
            binding.devicesList.visibility = View.VISIBLE
            // The adapter gets the new list, then the whole list is redrawn instead of only the
            // changed rows.
            deviceAdapter.setDevices(devices)
            deviceAdapter.notifyDataSetChanged()
            // Remove-all only appears when it differs from a single removal: 1 device hides it, 2
            // or more show it.
            binding.removeAllDevicesButton.visibility = if (devices.size > 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Passing false hides only the spinner and leaves the list and placeholder hidden, so
     * setDevices must follow to show either one.
     */
    suspend fun setDevicesLoading(loading: Boolean) = withContext(Dispatchers.Main) {
        binding.devicesLoading.visibility = if (loading) View.VISIBLE else View.GONE
        if (loading) {
            binding.devicesList.visibility = View.GONE
            binding.devicesEmpty.visibility = View.GONE
        }
    }

    /**
     * Resolves true on OK and false on Cancel or any other dismissal, such as a back press or an
     * outside tap.
     */
    suspend fun requestLogoutConfirm(): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.logout)
                .setMessage(R.string.logout_confirm)
                .setPositiveButton(R.string.ok) { _, _ -> continuation.resume(true) }
                .setNegativeButton(R.string.cancel) { _, _ -> continuation.resume(false) }
                .setOnDismissListener { if (!continuation.isCompleted) continuation.resume(false) }
                .show()
            // If the caller's coroutine is cancelled, the dialog is closed as well, so it is not
            // left open with nobody waiting for its answer.
            continuation.invokeOnCancellation { dialog.dismiss() }
        }
    }

    /**
     * Returns the old and new password once they pass validation, or null if the dialog is
     * cancelled or dismissed.
     */
    suspend fun requestPasswordChange(): PasswordChangeData? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val container = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // Padding values are raw pixels and are shared by all three input dialogs.
                setPadding(64, 32, 64, 0)
            }

            val oldPwdInput = TextInputEditText(context).apply {
                hint = context.getString(R.string.account_old_password)
                inputType = android.text.InputType.TYPE_CLASS_TEXT or
                        android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            container.addView(oldPwdInput)

            val newPwdInput = TextInputEditText(context).apply {
                hint = context.getString(R.string.account_new_password)
                inputType = android.text.InputType.TYPE_CLASS_TEXT or
                        android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // One LayoutParams with a 16-pixel top margin spaces both the new and confirm fields;
            // the first field uses default params.
            val params = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = 16 }
            container.addView(newPwdInput, params)

            val confirmPwdInput = TextInputEditText(context).apply {
                hint = context.getString(R.string.account_confirm_password)
                inputType = android.text.InputType.TYPE_CLASS_TEXT or
                        android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            container.addView(confirmPwdInput, params)

            // The positive button gets a null listener here and a real one after show, because
            // getButton only returns the button once the dialog is shown.
            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.account_change_password)
                .setView(container)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel) { _, _ -> continuation.resume(null) }
                .setOnDismissListener { if (!continuation.isCompleted) continuation.resume(null) }
                .show()

            // Clicking this button does not close the dialog by itself, so a failed check shows a
            // field error and keeps the dialog open for another try.
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // Passwords are not trimmed, so leading or trailing spaces count toward the length
                // and the match.
                val oldPwd = oldPwdInput.text?.toString().orEmpty()
                val newPwd = newPwdInput.text?.toString().orEmpty()
                val confirmPwd = confirmPwdInput.text?.toString().orEmpty()

                // Checks run in order and stop at the first failure: old password blank, new
                // password blank, new password shorter than 6, confirmation mismatch. For example,
                // "abc12" fails the length check.
                if (oldPwd.isBlank()) {
                    oldPwdInput.error = context.getString(R.string.account_password_required)
                    return@setOnClickListener
                }
                if (newPwd.isBlank()) {
                    newPwdInput.error = context.getString(R.string.account_password_required)
                    return@setOnClickListener
                }
                if (newPwd.length < 6) {
                    newPwdInput.error = context.getString(R.string.account_password_too_short)
                    return@setOnClickListener
                }
                if (newPwd != confirmPwd) {
                    confirmPwdInput.error = context.getString(R.string.account_password_mismatch)
                    return@setOnClickListener
                }

                // The dialog is dismissed and then resumed with the result; the dismiss listener's
                // isCompleted check is there so it does not resume a second time.
                dialog.dismiss()
                continuation.resume(PasswordChangeData(oldPwd, newPwd))
            }

            continuation.invokeOnCancellation { dialog.dismiss() }
        }
    }

    /**
     * Result of requestPasswordChange; both values are the raw field text.
     */
    data class PasswordChangeData(val oldPassword: String, val newPassword: String)

    /**
     * Asks for the password needed to remove all devices; returns it as typed, or null on cancel
     * or dismissal. Blank input is rejected in place.
     */
    suspend fun requestRemoveAllDevicesPassword(): String? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val container = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(64, 32, 64, 0)
            }

            val passwordInput = TextInputEditText(context).apply {
                hint = context.getString(R.string.login_devices_remove_all_password_hint)
                inputType = android.text.InputType.TYPE_CLASS_TEXT or
                        android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            container.addView(passwordInput)

            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.login_devices_remove_all_title)
                .setMessage(R.string.login_devices_remove_all_confirm)
                .setView(container)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel) { _, _ -> continuation.resume(null) }
                .setOnDismissListener { if (!continuation.isCompleted) continuation.resume(null) }
                .show()

            // Same pattern as the password-change dialog: a custom click listener validates the
            // input before the dialog is closed.
            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val password = passwordInput.text?.toString().orEmpty()
                if (password.isBlank()) {
                    passwordInput.error = context.getString(R.string.account_password_required)
                    return@setOnClickListener
                }

                dialog.dismiss()
                continuation.resume(password)
            }

            continuation.invokeOnCancellation { dialog.dismiss() }
        }
    }

    /**
     * Same true/false contract as requestLogoutConfirm, with the device-removal texts; it takes no
     * session id.
     */
    suspend fun requestRemoveDeviceConfirm(): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.login_device_remove_title)
                .setMessage(R.string.login_device_remove_confirm)
                .setPositiveButton(R.string.ok) { _, _ -> continuation.resume(true) }
                .setNegativeButton(R.string.cancel) { _, _ -> continuation.resume(false) }
                .setOnDismissListener { if (!continuation.isCompleted) continuation.resume(false) }
                .show()
            continuation.invokeOnCancellation { dialog.dismiss() }
        }
    }

    /**
     * Returns the entered gift card code, or null on cancel or dismissal.
     */
    suspend fun requestGiftCardCode(): String? = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { continuation ->
            val container = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(64, 32, 64, 0)
            }

            val codeInput = TextInputEditText(context).apply {
                hint = context.getString(R.string.gift_card_code_hint)
                // Plain text input, so the code stays visible while it is typed, unlike the
                // password fields.
                inputType = android.text.InputType.TYPE_CLASS_TEXT
            }
            container.addView(codeInput)

            val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.gift_card_redeem)
                .setView(container)
                .setPositiveButton(R.string.gift_card_redeem_button, null)
                .setNegativeButton(R.string.cancel) { _, _ -> continuation.resume(null) }
                .setOnDismissListener { if (!continuation.isCompleted) continuation.resume(null) }
                .show()

            dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // The value is trimmed before the blank check, so "  AB12 " is returned as "AB12"
                // and a field holding only spaces counts as empty.
                val code = codeInput.text?.toString()?.trim().orEmpty()
                if (code.isBlank()) {
                    codeInput.error = context.getString(R.string.gift_card_code_required)
                    return@setOnClickListener
                }
                dialog.dismiss()
                continuation.resume(code)
            }

            // Cancellation closes the dialog, and since a cancelled continuation counts as
            // completed, the dismiss listener then does not resume it.
            continuation.invokeOnCancellation { dialog.dismiss() }
        }
    }
}
