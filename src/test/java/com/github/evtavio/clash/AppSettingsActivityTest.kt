package com.github.evtavio.clash

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.store.AppStore
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

/** The view of [root] that shows [text], or null. */
fun View.findText(text: String): View? = when {
    this is TextView && this.text.toString() == text -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
    else -> null
}

/** The tappable row of the screen that shows [text]. */
fun Activity.row(text: String): View {
    var view = window.decorView.findText(text) ?: error("no \"$text\" on screen")
    while (!view.hasOnClickListeners()) view = view.parent as View
    return view
}

/** Picks [text] in the list dialog on screen. */
fun pickInDialog(text: String) {
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog
    val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
    shadowOf(dialog.listView).performItemClick(items.indexOf(text))
    idle()
    assertFalse(dialog.isShowing)
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

@RunWith(RobolectricTestRunner::class)
class AppSettingsActivityTest {
    // A night mode change recreates every live AppCompat activity, those earlier tests left too.
    @Before
    fun forgetEarlierTestsActivities() =
        ReflectionHelpers.getStaticField<MutableCollection<*>>(AppCompatDelegate::class.java, "sActivityDelegates").clear()

    @After
    fun resetTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun showsTheAppSettingsAndStoresWhatIsChosenAndTheThemeFollowsDarkMode() {
        val activity = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        idle()
        val store = AppStore(activity)

        val autoRestart = activity.row("Auto restart")
        assertTrue(autoRestart.findViewById<SwitchMaterial>(R.id.switch_view).isChecked)
        autoRestart.performClick()
        assertFalse(store.autoRestart)
        activity.row("Show traffic").performClick()
        assertTrue(store.showTraffic)
        activity.row("Hide app icon").performClick()
        val launcher = ComponentName(activity, MainActivityKt.getMainActivityAlias())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, activity.packageManager.getComponentEnabledSetting(launcher))

        activity.row("Dark mode").performClick()
        pickInDialog("Always dark")
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, store.darkMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // the app starts in the stored mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (RuntimeEnvironment.getApplication() as MainApplication).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }
}
