/*
 * Opens AppSettingsActivity, taps rows by their labels and checks that each choice reaches
 * AppStore or the package manager. It then picks a dark mode and checks both the store and
 * AppCompat's process-wide default night mode. That default is static and outlives a test: the
 * After method resets it, and the Before method empties AppCompat's static set of live activity
 * delegates, so that a mode change recreates only this test's activity.
 */
package com.github.evtavio.clash

import android.content.ComponentName
import android.content.pm.PackageManager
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
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class AppSettingsActivityTest {
    // A night mode change recreates every live AppCompat activity, those earlier tests left too.
    @Before
    fun forgetEarlierTestsActivities() =
        ReflectionHelpers.getStaticField<MutableCollection<*>>(AppCompatDelegate::class.java, "sActivityDelegates").clear()

    /**
     * Puts the global night mode back so that later tests do not start in dark mode.
     */
    @After
    fun resetTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun showsTheAppSettingsAndStoresWhatIsChosenAndTheThemeFollowsDarkMode() {
        val activity = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        idle()
        val store = AppStore(activity)

        // Auto restart is on before any tap, and one click turns it off in the store.
        val autoRestart = activity.row("Auto restart")
        assertTrue(autoRestart.findViewById<SwitchMaterial>(R.id.switch_view).isChecked)
        autoRestart.performClick()
        assertFalse(store.autoRestart)
        activity.row("Show traffic").performClick()
        assertTrue(store.showTraffic)
        activity.row("Hide app icon").performClick()
        // Hiding the icon works by disabling the launcher alias component rather than the main
        // activity.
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
