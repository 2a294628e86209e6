/*
 * A clickable field that shows an icon, a title and a value, with a placeholder text while the
 * value is null or empty.
 */
package com.github.evtavio.clash.design.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.withStyledAttributes
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.databinding.ComponentActionTextFieldBinding
import com.github.evtavio.clash.design.util.layoutInflater

/** A clickable field: icon, title and its text, or the placeholder while the text is empty. */
class ActionTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = ComponentActionTextFieldBinding.inflate(context.layoutInflater, this, true)
    /**
     * The text setter reads this property, so it must be set before text is.
     */
    private var placeholder: CharSequence? = null

    var text: CharSequence? = null
        set(value) {
            field = value
            // The property keeps the real value while the view shows the placeholder; after
            // assigning "" the property is "" though the placeholder is visible.
            binding.textView.text = if (value.isNullOrEmpty()) placeholder else value
        }

    init {
        context.withStyledAttributes(attrs, R.styleable.ActionTextField) {
            // The icon is set as the view's background, not as an image.
            binding.iconView.background = getDrawable(R.styleable.ActionTextField_icon)
            binding.titleView.text = getString(R.styleable.ActionTextField_title)
            // The placeholder is read before text, so the setter call on the next line can already
            // fall back to it.
            placeholder = getString(R.styleable.ActionTextField_placeholder)
            text = getString(R.styleable.ActionTextField_text)
            isEnabled = getBoolean(R.styleable.ActionTextField_enabled, true)
        }
    }
}
