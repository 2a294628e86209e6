/*
 * A clickable labelled row that inflates its own content and fills it from XML attributes through
 * showLabel.
 */
package com.github.evtavio.clash.design.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.withStyledAttributes
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.databinding.ComponentActionLabelBinding
import com.github.evtavio.clash.design.util.layoutInflater

/** A clickable row: icon, text and an optional subtext, from its app:icon/text/subtext. */
class ActionLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * The content is attached to this frame at construction, and this property comes before init,
     * so the views exist when the attributes are read.
     */
    private val binding = ComponentActionLabelBinding.inflate(context.layoutInflater, this, true)

    init {
        // Inside the block this is the TypedArray, passed on to showLabel; withStyledAttributes
        // recycles it afterwards.
        context.withStyledAttributes(attrs, R.styleable.ActionLabel) {
            showLabel(binding.iconView, binding.textView, binding.subtextView, this,
                R.styleable.ActionLabel_icon, R.styleable.ActionLabel_text, R.styleable.ActionLabel_subtext)
            // The row is enabled when the attribute is absent.
            isEnabled = getBoolean(R.styleable.ActionLabel_enabled, true)
        }
    }
}
