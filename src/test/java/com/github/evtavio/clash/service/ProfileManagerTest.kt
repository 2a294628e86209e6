/*
 * Drives the profile manager through withProfile, creating, patching, committing, releasing,
 * cloning and activating URL profiles fetched from the local panel or from a one-off HTTP server.
 * Each profile call sits inside drive, which runs it on an IO coroutine while the test thread
 * idles the main looper. The tests check the pending and imported flags, the statuses a fetch
 * observer gets, the messages a failed commit throws, and a refetch that an interval of 300 keeps
 * firing and 0 stops.
 */
package com.github.evtavio.clash.service

import com.github.evtavio.clash.ClashTest
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.service.remote.IFetchObserver
import com.github.evtavio.clash.util.withProfile
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileManagerTest : ClashTest() {
    @Test
    fun subscriptionImportsAndBecomesActive() {
        val url = panel.subscriptionUrl()
        // The observer can be called off the test thread, and the list is read on the test thread
        // at the end, so it is a thread-safe list.
        val statuses = CopyOnWriteArrayList<String>()
        val observer = object : IFetchObserver {
            override fun updateStatus(status: String) {
                statuses.add(status)
            }
        }
        // Before any profile exists the app asks to go to the login profile; after the import it
        // no longer does.
        assertTrue(drive { app.withProfile { shouldNavigateToLoginProfile() } })

        // As login imports the panel's subscription.
        val active = drive {
            app.withProfile {
                val uuid = create(Profile.Type.Url, "Subscription", url)
                // The update interval is in milliseconds: 24 hours gives 86,400,000.
                patch(uuid, "Subscription", url, TimeUnit.HOURS.toMillis(24))
                commit(uuid, observer)
                // If the profile were missing, setActive would be skipped, fetchActiveProfile
                // would give null and the !! below would fail.
                queryByUUID(uuid)?.let { setActive(it) }
                fetchActiveProfile()
            }
        }!!

        assertTrue(active.imported && active.active && !active.pending)
        // Only the signs are checked: some traffic total, and an expiry still in the future.
        assertTrue(active.total > 0 && active.expire > System.currentTimeMillis())
        // The committed configuration is kept as config.yaml in the profile's imported directory,
        // and it holds the panel's proxy.
        assertTrue(File(app.importedDir(active.uuid), "config.yaml").readText().contains("Local VMess"))
        assertEquals(listOf("Fetching configuration from $url", "Verifying"), statuses)
        assertEquals("Subscription", drive { app.withProfile { fetchProfileName() } })
        assertFalse(drive { app.withProfile { shouldNavigateToLoginProfile() } })
    }

    @Test
    fun failedCommitCarriesItsReasonAndImportsNothing() {
        // A commit that succeeds leaves the message null, so the !! fails the test; a failure must
        // also leave the profile existing but not imported.
        fun commitFailure(source: String): String = drive {
            app.withProfile {
                val uuid = create(Profile.Type.Url, "Broken", source)
                val message = try {
                    commit(uuid)
                    null
                } catch (e: IllegalStateException) {
                    e.message
                }
                assertFalse(queryByUUID(uuid)!!.imported)
                message!!
            }
        }
        // The server is stopped in finally, so a failed assertion still frees its port.
        fun configFailure(body: String): String {
            val server = serve(body)
            return try {
                commitFailure(server.url)
            } finally {
                server.stop(0)
            }
        }

        assertTrue(commitFailure("not a url").contains("no scheme was found"))
        // replaceAfter keeps the URL up to "token=" and swaps what follows, so "...token=abc"
        // becomes "...token=forged", which the panel refuses.
        assertEquals(
            "Fetching the configuration failed: HTTP 403",
            commitFailure(panel.subscriptionUrl().replaceAfter("token=", "forged")),
        )
        // An HTML page parses as a single YAML scalar, not a mapping.
        assertEquals("The configuration is not a YAML mapping", configFailure("<html><body>Down for maintenance</body></html>"))
        // The flow mapping is never closed, so parsing fails.
        assertTrue(configFailure("mode: rule\nproxies: [{name: hk, type: ss\n").startsWith("Invalid YAML"))
        // The MATCH rule names Fallback, but the only group is Proxy.
        assertEquals(
            "Rule MATCH,Fallback: proxy Fallback not found",
            configFailure("proxies: []\nproxy-groups: [{name: Proxy, type: select, proxies: [DIRECT]}]\nrules:\n  - MATCH,Fallback"),
        )
    }

    @Test
    fun editsStayPendingUntilCommittedOrReleased() {
        val url = panel.subscriptionUrl()
        drive {
            app.withProfile {
                val uuid = create(Profile.Type.Url, "First", url)
                // A new profile stays pending and not imported until it is committed.
                assertEquals(listOf(true, false), queryByUUID(uuid)!!.let { listOf(it.pending, it.imported) })
                commit(uuid)

                // Editing a committed profile makes it pending again but keeps it imported.
                patch(uuid, "Renamed", url, 0)
                val edited = queryByUUID(uuid)!!
                assertEquals(listOf(true, true, "Renamed"), listOf(edited.pending, edited.imported, edited.name))
                // release drops the pending edit, so the committed name comes back.
                release(uuid)
                val released = queryByUUID(uuid)!!
                assertEquals(listOf(false, true, "First"), listOf(released.pending, released.imported, released.name))

                // The clone gets its own uuid, is listed after the source, and starts pending and
                // not imported.
                val copy = clone(uuid)
                assertEquals(listOf(uuid, copy), queryAll().map { it.uuid })
                assertEquals(listOf(true, false), queryByUUID(copy)!!.let { listOf(it.pending, it.imported) })
            }
        }
    }

    @Test
    fun profileIsFetchedAgainEachInterval() {
        val url = panel.subscriptionUrl()
        val uuid = drive {
            app.withProfile {
                create(Profile.Type.Url, "Auto", url).also {
                    // 300 ms between fetches, short enough for waitFor's 15-second limit.
                    patch(it, "Auto", url, 300)
                    commit(it)
                }
            }
        }
        fun updatedAt() = drive { app.withProfile { queryByUUID(uuid)!!.updatedAt } }
        val committed = updatedAt()

        waitFor { updatedAt() > committed }

        // An interval of 0 turns the updates off.
        drive { app.withProfile { patch(uuid, "Auto", url, 0); commit(uuid) } }
        val last = updatedAt()
        // 900 ms covers three of the old 300 ms intervals, so any refetch would have moved
        // updatedAt.
        Thread.sleep(900)
        assertEquals(last, updatedAt())
    }
}
