/*
 * Fills an activity bar from its host activity, setting the title text and making the close view
 * act as the back button.
 */
package com.github.evtavio.clash.design.util

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.view.ActivityBarLayout

/** Shows the activity's title in the bar; its close view goes back. */
fun ActivityBarLayout.applyFrom(context: Context) {
    // Any other context leaves the bar untouched, and the ?. calls skip a view the layout lacks.
    if (context is AppCompatActivity) {
        findViewById<TextView>(R.id.activity_bar_title_view)?.text = context.title
        findViewById<View>(R.id.activity_bar_close_view)?.setOnClickListener {
            context.onBackPressedDispatcher.onBackPressed()
        }
    }
}
