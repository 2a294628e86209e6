/*
 * A large labelled entry, together with showLabel, the step from attributes to views that it
 * shares with ActionLabel. Each label inflates its layout, opens its own styleable and passes its
 * own attribute indices to showLabel.
 */
package com.github.evtavio.clash.design.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.databinding.ComponentLargeActionLabelBinding
import com.github.evtavio.clash.design.util.layoutInflater

/** A large clickable entry: icon, text and an optional subtext, from its app:icon/text/subtext. */
class LargeActionLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * The content is attached at construction, so the views exist when init runs.
     */
    private val binding = ComponentLargeActionLabelBinding.inflate(context.layoutInflater, this, true)

    init {
        // No enabled attribute is read here, unlike ActionLabel.
        context.withStyledAttributes(attrs, R.styleable.LargeActionLabel) {
            showLabel(binding.iconView, binding.textView, binding.subtextView, this,
                R.styleable.LargeActionLabel_icon, R.styleable.LargeActionLabel_text,
                R.styleable.LargeActionLabel_subtext)
        }
    }
}

/** Shows a label's icon, text and subtext (hidden when it has none) from its attributes. */
internal fun showLabel(
    icon: View, text: TextView, subtext: TextView, attrs: TypedArray,
    iconIndex: Int, textIndex: Int, subtextIndex: Int,
) {
    // The icon goes in as a background; a missing attribute yields null and clears it.
    icon.background = attrs.getDrawable(iconIndex)
    text.text = attrs.getString(textIndex)
    subtext.text = attrs.getString(subtextIndex)
    // Visibility is read back from the view's text, so a missing or empty subtext hides the line
    // and the entry shows only its icon and text.
    subtext.isVisible = !subtext.text.isNullOrEmpty()
}
