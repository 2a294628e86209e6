/*
 * Runs the proxy provider screen against the running core. A configuration is served once from a
 * local server and names two HTTP providers: one points at the panel's subscription, the other at
 * a path the panel answers with 404. The profile is imported and activated, the server is stopped,
 * the stored config is dated three days back, and the VPN is started. The test then updates one
 * provider from its row and all of them from the bar, checking that only the reachable one changes
 * its age.
 */
package com.github.evtavio.clash

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.service.importActiveProfile
import com.github.evtavio.clash.service.importedDir
import com.github.evtavio.clash.service.serve
import com.github.evtavio.clash.service.startVpn
import com.github.evtavio.clash.service.subscriptionUrl
import com.github.evtavio.clash.service.url
import com.github.evtavio.clash.service.waitFor
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProvidersActivityTest : ClashTest() {
    @Test
    fun listsTheProvidersAndUpdatesOneOrAllFromThePanel() {
        // a configuration whose proxies come from the panel's subscription, and a provider the
        // panel does not serve
        val config = serve(
            """
            mode: rule
            proxy-providers:
              Subscription: {type: http, url: "${panel.subscriptionUrl()}", interval: 3600, path: ./subscription.yaml}
              Missing: {type: http, url: "${panel.baseUrl()}/missing", interval: 3600, path: ./missing.yaml}
            proxy-groups:
              - {name: Proxy, type: select, use: [Subscription, Missing]}
            rules:
              - MATCH,Proxy
            """.trimIndent()
        )
        val uuid = app.importActiveProfile(config.url)
        config.stop(0)
        // Backdating the imported config.yaml by three days gives both providers the 3 days ago
        // age until they are updated.
        File(app.importedDir(uuid), "config.yaml").setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3))
        vpn = app.startVpn()

        val activity = Robolectric.buildActivity(ProvidersActivity::class.java).setup().visible().get()
        // main_list may be missing until the screen has loaded, so a missing list counts as no
        // rows.
        fun rows() = activity.findViewById<RecyclerView?>(R.id.main_list)?.rows().orEmpty()
        waitFor { rows().size == 2 }
        assertEquals(listOf("Subscription", "Proxy (HTTP)", "3 days ago"), rows()[0].texts())
        assertEquals(listOf("Missing", "Proxy (HTTP)", "3 days ago"), rows()[1].texts())

        // end_view on a row updates that provider alone.
        rows()[0].findViewById<View>(R.id.end_view).performClick()
        // Only the updated provider's age resets to 0 minutes ago.
        waitFor { rows()[0].texts().last() == "0 minutes ago" }

        activity.findViewById<View>(R.id.activity_bar_layout).findViewById<View>(R.id.update_view).performClick()
        // The failure for Missing is searched among all of the window's texts.
        waitFor { "Update provider Missing failed: HTTP 404" in activity.window.decorView.texts() }
        assertEquals("0 minutes ago", rows()[0].texts().last())
        // Subscription keeps its fresh age, and Missing keeps the old one because its update
        // failed.
        assertEquals("3 days ago", rows()[1].texts().last())
    }
}
