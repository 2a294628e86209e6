/*
 * Shows a form with subject, level and message fields. On submit, it packs the trimmed texts and a
 * numeric level into a Submit request on the inherited channel. The level dropdown is filled from
 * three localized labels, and their list order defines the numbers 0 to 2, so the label list is
 * both the display source and the lookup table. setProcessing lets the request handler set the
 * binding's processing flag from any coroutine by switching to the main thread.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import android.widget.ArrayAdapter
import com.github.evtavio.clash.design.databinding.DesignCreateTicketBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateTicketDesign(context: Context) : Design<CreateTicketDesign.Request>(context) {

    sealed class Request {
        data class Submit(val subject: String, val level: Int, val message: String) : Request()
    }

    private val binding =
        DesignCreateTicketBinding.inflate(context.layoutInflater, context.root, false)

    private val levelLabels: List<String> = listOf(
        context.getString(R.string.ticket_level_low),
        context.getString(R.string.ticket_level_medium),
        context.getString(R.string.ticket_level_high)
    )

    override val root: View
        get() = binding.root

    init {
        binding.self = this
        binding.processing = false
        binding.activityBarLayout.applyFrom(context)
        binding.scrollRoot.bindAppBarElevation(binding.activityBarLayout)

        val adapter = ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, levelLabels)
        binding.levelSpinner.setAdapter(adapter)
        // Preselects the first label; passing false stops AutoCompleteTextView from filtering, so
        // the dropdown still lists all three labels.
        binding.levelSpinner.setText(levelLabels[0], false)

        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onSubmitClicked(view: View) {
        // A null field becomes an empty string, so Submit always carries non-null text.
        val subject = binding.subjectEdit.text?.toString()?.trim() ?: ""
        val levelText = binding.levelSpinner.text.toString()
        // Maps the shown label back to its position; for example, the third label gives 2. Text
        // matching no label gives -1, which is raised to 0.
        val level = levelLabels.indexOf(levelText).coerceAtLeast(0)
        val message = binding.messageEdit.text?.toString()?.trim() ?: ""

        requests.trySend(Request.Submit(subject, level, message))
    }

    suspend fun setProcessing(processing: Boolean) {
        withContext(Dispatchers.Main) {
            binding.processing = processing
        }
    }
}
