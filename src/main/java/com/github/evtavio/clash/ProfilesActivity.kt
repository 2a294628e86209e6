/*
 * Lists the profiles and handles creating, updating, activating, editing, duplicating and deleting
 * them, plus syncing the subscription from the logged-in account. One select loop serves three
 * sources: the activity's events, which refetch the list; the design's requests; and a one-minute
 * ticker that refreshes elapsed times. Updates and the sync run in launched coroutines, so the
 * loop keeps taking requests meanwhile. The sync stores the profile it imports into in AuthStore,
 * and fetch hands that profile to the design.
 */
package com.github.evtavio.clash

import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.common.util.setUUID
import com.github.evtavio.clash.common.util.ticker
import com.github.evtavio.clash.design.ProfilesDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.util.withProfile
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class ProfilesActivity : BaseActivity<ProfilesDesign>() {
    private val authStore by lazy { AuthStore(this) }

    override suspend fun main() {
        val design = ProfilesDesign(this)

        setContentDesign(design)

        // Fires once a minute, every 60,000 ms.
        val ticker = ticker(TimeUnit.MINUTES.toMillis(1))

        while (isActive) {
            select<Unit> {
                events.onReceive {
                    when (it) {
                        Event.ActivityStart,
                        Event.ProfileChanged -> design.fetch()

                        else -> Unit
                    }
                }
                design.requests.onReceive {
                    when (it) {
                        ProfilesDesign.Request.Create ->
                            startActivity(NewProfileActivity::class.intent)
                        ProfilesDesign.Request.SyncSubscription ->
                            launch { syncSubscription(design) }
                        // Updates each imported profile that is not a file profile, one after
                        // another. Each failure gets its own toast and does not stop the rest.
                        ProfilesDesign.Request.UpdateAll -> launch {
                            withProfile { queryAll() }.filter { p -> p.imported && p.type != Profile.Type.File }
                                .forEach { p -> updateProfile(design, p) }
                        }
                        is ProfilesDesign.Request.Update ->
                            launch { updateProfile(design, it.profile) }
                        is ProfilesDesign.Request.Active -> {
                            // Only what has been saved can be loaded.
                            if (it.profile.imported)
                                withProfile { setActive(it.profile) }
                            else
                                design.showToast(R.string.active_unsaved_tips, ToastDuration.Long)
                        }
                        is ProfilesDesign.Request.Edit ->
                            startActivity(PropertiesActivity::class.intent.setUUID(it.profile.uuid))
                        is ProfilesDesign.Request.Duplicate -> {
                            // The copy opens in the properties screen at once, like a new profile.
                            val uuid = withProfile { clone(it.profile.uuid) }
                            startActivity(PropertiesActivity::class.intent.setUUID(uuid))
                        }
                        is ProfilesDesign.Request.Delete ->
                            withProfile { delete(it.profile.uuid) }
                    }
                }
                ticker.onReceive {
                    design.updateElapsed()
                }
            }
        }
    }

    private suspend fun ProfilesDesign.fetch() {
        // Set before patching, so the patched list sees the current value.
        apiProfile = authStore.subscriptionProfile
        patchProfiles(withProfile { queryAll() })
    }

    /**
     * Errors become a toast with the profile's name and the message instead of propagating.
     */
    private suspend fun updateProfile(design: ProfilesDesign, profile: Profile) {
        try {
            withProfile { update(profile.uuid) }
            design.showToast(getString(R.string.format_update_complete, profile.name), ToastDuration.Long)
        } catch (e: Exception) {
            design.showToast(getString(R.string.format_update_failure, profile.name, e.message), ToastDuration.Long)
        }
    }

    /** Imports the panel's subscription again, as login does, into the profile it went to before. */
    private suspend fun syncSubscription(design: ProfilesDesign) {
        if (!authStore.isLoggedIn) {
            design.setSyncStatus(getString(R.string.profile_sync_not_logged_in), false)
            return
        }
        design.setSyncStatus(getString(R.string.profile_syncing), true)
        val status = try {
            val client = V2boardClient(authStore.baseUrl)
            // Falls back to the URL built from the token when the panel's answer has no subscribe
            // URL.
            val url = client.fetchSubscribe(authStore.authData).subscribeUrl
                ?: client.subscriptionUrl(authStore.token)
            // The result replaces the stored profile, so the next sync and fetch use it. TimeUnit
            // turns 24 hours into 86,400,000 ms.
            authStore.subscriptionProfile = withProfile {
                importSubscriptionBody(
                    this, authStore.subscriptionProfile, getString(R.string.login_subscription_name),
                    url, TimeUnit.HOURS.toMillis(24),
                )
            }
            getString(R.string.profile_sync_success)
        } catch (e: Exception) {
            // Any failure, whether fetching or importing, ends as a failure status with its
            // message.
            getString(R.string.profile_sync_failed, e.message)
        }
        // The flag is true only while the sync runs and false once it ends, whatever the outcome.
        design.setSyncStatus(status, false)
    }
}
