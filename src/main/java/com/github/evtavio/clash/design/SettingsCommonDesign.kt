/*
 * Builds a settings list at run time: each public method inflates one row and appends it to a
 * vertical LinearLayout, so rows appear in call order. A row takes its first look from a property
 * read when the row is made. It then writes the user's choice back through that KMutableProperty0
 * or runs an onClick callback. Nothing here calls request, and the request type is Unit.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.github.evtavio.clash.design.databinding.DesignSettingsCommonBinding
import com.github.evtavio.clash.design.databinding.PreferenceCategoryBinding
import com.github.evtavio.clash.design.databinding.PreferenceClickableBinding
import com.github.evtavio.clash.design.databinding.PreferenceSwitchBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.reflect.KMutableProperty0

/**
 * A settings screen: the rows the activity adds, top to bottom. Each row shows a setting and
 * writes what the user picks straight back to it.
 */
class SettingsCommonDesign(context: Context) : Design<Unit>(context) {
    private val binding = DesignSettingsCommonBinding
        .inflate(context.layoutInflater, context.root, false)

    /**
     * Holds all rows; it is added to content once in init.
     */
    private val screen = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    override val root: View
        get() = binding.root

    init {
        binding.surface = surface
        binding.activityBarLayout.applyFrom(context)
        binding.scrollRoot.bindAppBarElevation(binding.activityBarLayout)
        binding.content.addView(screen)
    }

    fun category(title: Int) {
        // Inflated with screen as parent for its layout params but not attached, then appended
        // last.
        val row = PreferenceCategoryBinding.inflate(context.layoutInflater, screen, false)
        row.textView.setText(title)
        screen.addView(row.root)
    }

    /** A switch; a tap on the row flips it. */
    fun switch(title: Int, summary: Int, value: KMutableProperty0<Boolean>) {
        val row = PreferenceSwitchBinding.inflate(context.layoutInflater, screen, false)
        row.titleView.setText(title)
        row.summaryView.setText(summary)
        // Set before the listener exists, so the starting value is not written back.
        row.switchView.isChecked = value.get()
        row.switchView.setOnCheckedChangeListener { _, checked -> value.set(checked) }
        // A tap anywhere on the row toggles the switch, which runs the listener above and writes
        // the property.
        row.root.setOnClickListener { row.switchView.toggle() }
        screen.addView(row.root)
    }

    fun clickable(title: Int, summary: Int, onClick: () -> Unit) {
        clickable(title).apply {
            summaryView.setText(summary)
            root.setOnClickListener { onClick() }
        }
    }

    /** One of [values] (shown as [texts]); a tap offers them in a dialog. */
    fun <T> selectable(title: Int, value: KMutableProperty0<T>, values: List<T>, texts: List<Int>) {
        val row = clickable(title)
        // values and texts pair up by index. The current value must be in values, or indexOf gives
        // -1 and this throws; e.g. values [A, B] with value B shows texts[1].
        row.summaryView.setText(texts[values.indexOf(value.get())])
        row.root.setOnClickListener {
            // Built anew on each tap, so the checked item is the property's value at that moment.
            MaterialAlertDialogBuilder(context)
                .setTitle(title)
                .setSingleChoiceItems(texts.map(context::getString).toTypedArray(), values.indexOf(value.get())) { dialog, which ->
                    value.set(values[which])
                    row.summaryView.setText(texts[which])
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Used by the public clickable and by selectable: appends a titled row and leaves its summary
     * and click to the caller.
     */
    private fun clickable(title: Int): PreferenceClickableBinding {
        val row = PreferenceClickableBinding.inflate(context.layoutInflater, screen, false)
        row.titleView.setText(title)
        screen.addView(row.root)
        return row
    }
}
