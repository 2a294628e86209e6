package com.github.evtavio.clash.design.util

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.databinding.DialogTextFieldBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Asks for a text in a dialog with [value] filled in; null when the dialog is cancelled. [check]
 * gives the error text for a value it refuses (the dialog stays), or null to take it.
 */
suspend fun Context.requestTextInput(
    @StringRes title: Int,
    value: String,
    check: (String) -> Int? = { null },
): String? = withContext(Dispatchers.Main) {
    suspendCancellableCoroutine { continuation ->
        val binding = DialogTextFieldBinding.inflate(layoutInflater, root, false)
        binding.textField.setText(value)
        val dialog = MaterialAlertDialogBuilder(this@requestTextInput)
            .setTitle(title)
            .setView(binding.root)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { if (continuation.isActive) continuation.resume(null) }
            .show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            val text = binding.textField.text?.toString()?.trim().orEmpty()
            val error = check(text)
            if (error != null) {
                binding.textLayout.error = getString(error)
            } else {
                continuation.resume(text)
                dialog.dismiss()
            }
        }
        continuation.invokeOnCancellation { dialog.dismiss() }
    }
}

/** Asks [message] under [title] with OK and Cancel; true only on OK. */
suspend fun Context.requestConfirm(@StringRes title: Int, @StringRes message: Int): Boolean = withContext(Dispatchers.Main) {
    suspendCancellableCoroutine { continuation ->
        val dialog = MaterialAlertDialogBuilder(this@requestConfirm)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> continuation.resume(true) }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { if (continuation.isActive) continuation.resume(false) }
            .show()
        continuation.invokeOnCancellation { dialog.dismiss() }
    }
}
