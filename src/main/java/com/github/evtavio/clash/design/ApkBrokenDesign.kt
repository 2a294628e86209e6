/*
 * Builds a screen on the common settings layout that explains the installed package is broken and
 * offers a reinstall entry. Its content is made in code: a vertical list holding a padded tips
 * text and a large action label that shows the reinstall URL. A tap on the label sends a Request
 * carrying that same URL to whatever handles this design's requests.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.github.evtavio.clash.design.databinding.ComponentLargeActionLabelBinding
import com.github.evtavio.clash.design.databinding.DesignSettingsCommonBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root

/**
 * Tells that the installed package is broken and where to reinstall it from; a tap on that entry
 * requests its URL.
 */
class ApkBrokenDesign(context: Context) : Design<ApkBrokenDesign.Request>(context) {
    data class Request(val url: String)

    private val binding = DesignSettingsCommonBinding
        .inflate(context.layoutInflater, context.root, false)

    override val root: View
        get() = binding.root

    init {
        binding.surface = surface
        binding.activityBarLayout.applyFrom(context)
        binding.scrollRoot.bindAppBarElevation(binding.activityBarLayout)

        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // The horizontal item padding is applied on all four sides of the tips text.
        val padding = context.resources.getDimensionPixelSize(R.dimen.item_padding_horizontal)
        list.addView(TextView(context).apply {
            setText(R.string.application_broken_tips)
            setPadding(padding, padding, padding, padding)
        })
        val url = context.getString(R.string.tuitui_url)
        ComponentLargeActionLabelBinding.inflate(context.layoutInflater, list, true).apply {
            // The icon is hidden, so the label shows only its text and the URL under it.
            iconView.visibility = View.GONE
            textView.setText(R.string.reinstall)
            subtextView.text = url
            // The URL is read from resources once, so the request carries exactly the string on
            // screen.
            root.setOnClickListener { request(Request(url)) }
        }
        // The finished list becomes the layout's content.
        binding.content.addView(list)
    }
}
