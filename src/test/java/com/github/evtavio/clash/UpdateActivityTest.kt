/*
 * Covers the update screen: the update check against the panel, the download of the offered
 * package, cancelling it, handing it to the installer, and a download kept from an earlier run.
 * The update manager is reset before and after each test, so what it holds does not carry into the
 * next one. A test raises the installed version by rewriting Robolectric's package info. AppStore
 * is read directly to check what the screen recorded about a download.
 */
package com.github.evtavio.clash

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.store.AppStore
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateActivityTest : ClashTest() {
    @Before
    fun freshProcess() = resetAppUpdateManager()

    // JUnit runs it before ClashTest's close, which stops the panel.
    @After
    fun releaseDownloadsAndReset() {
        // Turns the panel's download hold off even when a test failed while it was on.
        panel.holdDownloads = false
        resetAppUpdateManager()
    }

    /**
     * Builds, starts and shows a new UpdateActivity, then returns its window's decor view, which
     * the text helpers search.
     */
    private fun start(): View =
        Robolectric.buildActivity(UpdateActivity::class.java).setup().visible().get().window.decorView

    private fun setInstalledVersionCode(code: Long) {
        // Rewrites the version code Robolectric's package manager reports for this app, as if that
        // version had been installed.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = code
    }

    @Test
    fun checksOnceAtStartThenByHand() {
        panel.signIn(app)
        val screen = start()
        assertTrue(screen.shows("Current version: 0.0.61 (61)"))
        // the automatic check finds 0.0.62 and downloads it, and the download is kept
        waitFor { screen.shows("Download complete") }
        assertTrue(screen.shows("Version 0.0.62"))
        assertTrue(screen.shows("Faster start-up and fixes for the traffic screen."))
        assertTrue(screen.shows("Install"))
        val store = AppStore(app)
        // The finished download is recorded in AppStore with its version code and the path to a
        // file that exists.
        assertEquals(62L, store.downloadedUpdateVersionCode)
        assertTrue(File(store.downloadedUpdateFilePath).isFile)

        // 0.0.62 is installed now: a second start checks no more, a tap on Check now does
        setInstalledVersionCode(62)
        val again = start()
        // The sleep and idle give a check run by the second start time to finish, so the asserts
        // below would see its result.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(again.shows("Version 0.0.62"))
        again.tap("Check now")
        waitFor { again.shows("Up to date") }
        assertFalse(again.shows("Version 0.0.62"))
        // The manual check finds the installed 62 current, drops the offer and resets the recorded
        // download to -1.
        assertEquals(-1L, store.downloadedUpdateVersionCode)
    }

    @Test
    fun downloadsWithProgressCancelsAndInstalls() {
        panel.signIn(app)
        // While the panel holds the download open, the screen stays in its downloading state long
        // enough to read the progress and cancel.
        panel.holdDownloads = true
        val screen = start()
        // Matches a progress line such as 50% (512 B / 1024 B).
        val progress = Regex("""\d+% \(\d+ B / \d+ B\)""")
        waitFor { screen.allViews().any { it is TextView && it.isShown && progress.matches(it.text) } }
        assertTrue(screen.shows("Downloading…"))
        // While downloading, the button that reads Downloading… is disabled.
        assertFalse(screen.withText("Downloading…")!!.isEnabled)

        screen.tap("Cancel download")
        waitFor { screen.shows("Download canceled") }
        assertFalse(screen.shows("Cancel download"))

        panel.holdDownloads = false
        screen.tap("Download")
        // With the hold off, a fresh download runs to completion and offers Install.
        waitFor { screen.shows("Install") }
        screen.tap("Install")
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The package is handed over as a content URI from the app's file provider, and the read
        // grant flag lets the installer open it.
        assertEquals("content://com.github.evtavio.clash.fileprovider/updates/tuitui-v0.0.62-62.apk", install.dataString)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // the installer takes the package only from an app that declares this
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
        assertTrue(Manifest.permission.REQUEST_INSTALL_PACKAGES in declared!!)
        val apk = File(app.filesDir, "updates/tuitui-v0.0.62-62.apk").readBytes()
        // An APK is a zip archive, so the served file starts with the zip signature PK.
        assertEquals("PK", String(apk, 0, 2))
    }

    @Test
    fun checkNeedsALoginAndShowsThePanelsRefusal() {
        // No one is signed in for this first check.
        val screen = start()
        screen.tap("Check now")
        // Without a login the screen shows the login-required message instead of a check result.
        waitFor { screen.shows(app.getString(R.string.update_login_required)) }

        // Signing in and then spoiling the stored token makes the panel itself refuse, and its
        // status and message reach the screen.
        panel.signIn(app).token = "not-a-token"
        screen.tap("Check now")
        waitFor { screen.shows("HTTP 403: Token is invalid") }
        assertFalse(screen.shows("Version 0.0.62"))
    }

    /** A package of version 62 kept from an earlier run, as the store records it. */
    private fun keepDownload(): File {
        // Writes a two-byte file that starts like an APK, at the path a real download of 62 uses.
        val apk = File(app.filesDir, "updates/tuitui-v0.0.62-62.apk").apply { parentFile!!.mkdirs(); writeText("PK") }
        AppStore(app).apply {
            downloadedUpdateVersionCode = 62
            downloadedUpdateVersionName = "0.0.62"
            downloadedUpdateFilePath = apk.path
        }
        return apk
    }

    @Test
    fun keptDownloadIsOfferedAtStartAndDroppedWhenItsFileIsGone() {
        val apk = keepDownload()
        val screen = start()
        waitFor { screen.shows("Install") }
        assertTrue(screen.shows("Version 0.0.62"))

        apk.delete()
        screen.tap("Install")
        // With the file gone the install fails, no activity is started, and the stored path is
        // cleared, so the screen falls back to Download.
        waitFor { screen.shows("Download") && screen.shows(app.getString(R.string.update_install_failed)) }
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals("", AppStore(app).downloadedUpdateFilePath)
    }

    @Test
    fun keptDownloadOfTheInstalledVersionIsNotOffered() {
        keepDownload()
        setInstalledVersionCode(62)
        val screen = start()
        idle()
        assertFalse(screen.shows("Install"))
        // A kept download no newer than the installed version is dropped at start, and its version
        // code is reset to -1.
        assertEquals(-1L, AppStore(app).downloadedUpdateVersionCode)
    }
}
