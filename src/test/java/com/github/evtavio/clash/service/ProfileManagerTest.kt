package com.github.evtavio.clash.service

import android.app.Application
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.service.remote.IFetchObserver
import com.github.evtavio.clash.util.withProfile
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProfileManagerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = SubscriptionServer()

    @After
    fun close() = server.close()

    @Test
    fun subscriptionImportsAndBecomesActive() {
        val statuses = CopyOnWriteArrayList<String>()
        val observer = object : IFetchObserver {
            override fun updateStatus(status: String) {
                statuses.add(status)
            }
        }
        assertTrue(drive { app.withProfile { shouldNavigateToLoginProfile() } })

        // As login imports the panel's subscription.
        val active = drive {
            app.withProfile {
                val uuid = create(Profile.Type.Url, "Subscription", server.url)
                patch(uuid, "Subscription", server.url, TimeUnit.HOURS.toMillis(24))
                commit(uuid, observer)
                queryByUUID(uuid)?.let { setActive(it) }
                fetchActiveProfile()
            }
        }!!

        assertTrue(active.imported && active.active && !active.pending)
        assertEquals(listOf(100L, 200L, 3000L, 1_700_000_000_000L), listOf(active.upload, active.download, active.total, active.expire))
        assertEquals(CONFIG, File(app.importedDir(active.uuid), "config.yaml").readText())
        assertEquals(listOf("Fetching configuration from ${server.url}", "Verifying"), statuses)
        assertEquals("Subscription", drive { app.withProfile { fetchProfileName() } })
        assertFalse(drive { app.withProfile { shouldNavigateToLoginProfile() } })
    }

    @Test
    fun failedCommitCarriesItsReasonAndImportsNothing() {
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

        assertTrue(commitFailure("not a url").contains("no scheme was found"))
        assertEquals("Fetching the configuration failed: HTTP 404", commitFailure(server.url.replace("/sub", "/missing")))
        server.body = "<html><body>Down for maintenance</body></html>"
        assertEquals("The configuration is not a YAML mapping", commitFailure(server.url))
        server.body = "mode: rule\nproxies: [{name: hk, type: ss\n"
        assertTrue(commitFailure(server.url).startsWith("Invalid YAML"))
        server.body = CONFIG.replace("MATCH,Proxy", "MATCH,Fallback")
        assertEquals("Rule MATCH,Fallback: proxy Fallback not found", commitFailure(server.url))
    }

    @Test
    fun editsStayPendingUntilCommittedOrReleased() = drive {
        app.withProfile {
            val uuid = create(Profile.Type.Url, "First", server.url)
            assertEquals(listOf(true, false), queryByUUID(uuid)!!.let { listOf(it.pending, it.imported) })
            commit(uuid)

            patch(uuid, "Renamed", server.url, 0)
            val edited = queryByUUID(uuid)!!
            assertEquals(listOf(true, true, "Renamed"), listOf(edited.pending, edited.imported, edited.name))
            release(uuid)
            val released = queryByUUID(uuid)!!
            assertEquals(listOf(false, true, "First"), listOf(released.pending, released.imported, released.name))

            val copy = clone(uuid)
            assertEquals(listOf(uuid, copy), queryAll().map { it.uuid })
            assertEquals(listOf(true, false), queryByUUID(copy)!!.let { listOf(it.pending, it.imported) })
        }
    }

    @Test
    fun profileIsFetchedAgainEachInterval() {
        val uuid = drive {
            app.withProfile {
                create(Profile.Type.Url, "Auto", server.url).also {
                    patch(it, "Auto", server.url, 300)
                    commit(it)
                }
            }
        }
        val committed = drive { app.withProfile { queryByUUID(uuid)!! } }

        server.body = CONFIG.replace("mode: global", "mode: direct")
        waitFor { File(app.importedDir(uuid), "config.yaml").readText().contains("mode: direct") }
        assertTrue(drive { app.withProfile { queryByUUID(uuid)!! } }.updatedAt > committed.updatedAt)

        // An interval of 0 turns the updates off.
        drive { app.withProfile { patch(uuid, "Auto", server.url, 0); commit(uuid) } }
        val fetches = server.fetches.get()
        Thread.sleep(900)
        assertEquals(fetches, server.fetches.get())
    }
}
