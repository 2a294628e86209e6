/*
 * Runs V2boardClient against a LocalPanel that is started before each test and stopped after, so
 * each test sees the panel as freshly started. start() logs in as the seeded demo user and keeps
 * its auth data, which most calls then pass. call() turns each suspending client call into a
 * blocking one, and refused() expects a call to fail with V2boardException carrying the panel's
 * status and message. Tests mix client calls with LocalPanel hooks that play outside events:
 * reading the emailed code, marking an order paid, or posting a staff reply. Plain URLs the panel
 * hands out are fetched with OkHttp.
 */
package com.github.evtavio.clash.net

import com.github.evtavio.clash.panel.LocalPanel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64

/** Each call group of V2boardClient against the panel replacement, started in-process (plain JUnit: org.json is android-all's). */
class V2boardClientTest {
    private lateinit var panel: LocalPanel
    private lateinit var client: V2boardClient
    private lateinit var auth: String

    @Before
    fun start() {
        // Started with 0 and reached through baseUrl(), never through a fixed port.
        panel = LocalPanel.start(0)
        client = V2boardClient(panel.baseUrl())
        auth = call { login(DEMO, DEMO_PASSWORD) }.authData
    }

    @After
    fun stop() = panel.stop()

    /**
     * Runs the block with the client as receiver inside runBlocking, so a test reads like one
     * plain call.
     */
    private fun <T> call(block: suspend V2boardClient.() -> T): T = runBlocking { client.block() }

    private fun refused(expected: String, block: suspend V2boardClient.() -> Unit) {
        try {
            call(block)
            // fail() throws AssertionError, which the catch below does not take, so a call that
            // succeeds fails the test.
            fail("expected the panel to refuse")
        } catch (e: V2boardException) {
            // The message has the form HTTP status: panel message, as the expected strings show.
            assertEquals(expected, e.message)
        }
    }

    /**
     * A raw GET outside the client, for URLs the panel hands out; callers close the response with
     * use.
     */
    private fun get(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()

    @Test
    fun registersWithTheEmailedCodeAndLogsIn() {
        val config = call { fetchEmailVerifyConfig() }
        assertTrue(config.emailVerifyEnabled)
        assertFalse(config.recaptchaEnabled)
        assertTrue(call { sendEmailVerify("new@gmail.com") })
        // A wrong code is refused, and the address can still register with the real one below.
        refused("HTTP 400: Incorrect email verification code") { register("new@gmail.com", "password1", null, "000000x") }
        // LocalPanel keeps the last code it would have emailed to each address.
        val code = panel.lastEmailCode("new@gmail.com")!!
        val registered = call { register("new@gmail.com", "password1", "DEMO2024", code) }
        assertTrue(registered.token.isNotBlank() && registered.authData.isNotBlank())
        // Logging in returns the same token that registration returned.
        assertEquals(registered.token, call { login("new@gmail.com", "password1") }.token)
        refused("HTTP 400: Incorrect email or password") { login("new@gmail.com", "wrong-password") }
        // the invite code counted the new user for its owner
        assertEquals(2, call { fetchInviteData(auth) }.stat.registeredCount)
    }

    @Test
    fun readsTheSubscriptionAndServesItsClashConfig() {
        val sub = call { fetchUserSubscription(auth) }
        assertEquals(2, sub.planId)
        assertEquals("Standard", sub.planName)
        // 200L shl 30 is 200 × 2^30 bytes, the plan's 200 GB.
        assertEquals(200L shl 30, sub.transferEnable)
        // expiredAt is in seconds, hence the millisecond clock divided by 1000.
        assertTrue(sub.upload > 0 && sub.download > 0 && sub.expiredAt!! > System.currentTimeMillis() / 1000)
        assertEquals(sub.subscribeUrl, call { fetchSubscribe(auth) }.subscribeUrl)
        val info = call { fetchUserInfo(auth) }
        assertEquals(DEMO, info.email)
        assertEquals(1500, info.balance)
        assertEquals(4, call { fetchTrafficLog(auth) }.size)
        get(sub.subscribeUrl!!).use {
            val yaml = it.body.string()
            // yaml is the assertion's message, so a failure prints the config. The ss and VMess
            // entries must be present and no Trojan entry.
            assertTrue(yaml, yaml.contains("type: ss, server: 127.0.0.1") && yaml.contains("Local VMess") && !yaml.contains("Trojan"))
            // The subscription-userinfo header reports the plan total in bytes.
            assertTrue(it.header("subscription-userinfo")!!.contains("total=${200L shl 30}"))
        }
        refused("HTTP 403: Not logged in or the login has expired") { fetchUserSubscription("Bearer nothing") }
    }

    @Test
    fun buysAPlanWithACouponAndPaysOnlyWhenTheTestSaysSo() {
        val plans = call { fetchPlans(auth) }
        assertEquals(listOf("Starter", "Standard", "Lifetime 1 TB"), plans.map { it.name })
        // Lifetime 1 TB has only a one-time price, 30000 cents, and no monthly one.
        assertEquals(30000, plans[2].onetimePrice)
        assertNull(plans[2].monthPrice)
        val coupon = call { checkCoupon(auth, "SAVE5", 3) }
        // SAVE5 is type 1 with value 500, which is taken off in cents below.
        assertEquals(1 to 500, coupon.type to coupon.value)
        refused("HTTP 400: This coupon does not apply to this plan") { checkCoupon(auth, "HALF", 3) }
        // Plan 3 has no month price, so that period is refused.
        refused("HTTP 400: This period cannot be bought for this plan") { createOrder(auth, 3, "month_price") }
        val tradeNo = call { createOrder(auth, 3, "onetime_price", "SAVE5") }
        val order = call { fetchOrders(auth) }.first { it.tradeNo == tradeNo }
        // 30000 − 500 − 1500 = 28000; the order uses the whole 1500 balance, which leaves it at 0.
        assertEquals(30000 - 500 - 1500, order.totalAmount) // the coupon, then the balance
        assertEquals(0, call { fetchUserInfo(auth) }.balance)
        val methods = call { getPaymentMethods(auth) }
        val checkout = call { checkout(auth, tradeNo, methods.first().id) }
        // Checkout type 1 comes with a URL in data, pointing to a page that waits for payment.
        assertEquals(1, checkout.type)
        get(checkout.data!!).use { assertTrue(it.body.string().contains("waiting for payment")) }
        assertEquals(0, call { fetchOrders(auth) }.first { it.tradeNo == tradeNo }.status)
        // markPaid plays the payment: the order goes from status 0 to 3 and the plan becomes the
        // user's.
        panel.markPaid(tradeNo)
        assertEquals(3, call { fetchOrders(auth) }.first { it.tradeNo == tradeNo }.status)
        assertEquals("Lifetime 1 TB", call { fetchUserSubscription(auth) }.planName)
        // a cancelled order gives its balance back; an order the balance covers is paid at checkout
        call { transfer(auth, 800) }
        // 800 cents of commission are moved into the balance first; this monthly order takes all
        // of it.
        val cancelled = call { createOrder(auth, 1, "month_price") }
        assertEquals(0, call { fetchUserInfo(auth) }.balance)
        assertTrue(call { cancelOrder(auth, cancelled) })
        refused("HTTP 400: This order is not pending") { cancelOrder(auth, cancelled) }
        assertEquals(800, call { fetchUserInfo(auth) }.balance)
        val covered = call { createOrder(auth, 1, "month_price", "SAVE5") }
        // With SAVE5 and the 800 balance nothing is left to pay, so checkout reports type -1 and
        // the plan applies at once.
        assertEquals(-1, call { checkout(auth, covered, methods.first().id) }.type)
        assertEquals("Starter", call { fetchUserSubscription(auth) }.planName)
        // 800 − 300 = 500 of the balance went to the covered order.
        assertEquals(300, call { fetchUserInfo(auth) }.balance)
    }

    @Test
    fun depositsTransfersCommissionAndInvites() {
        // 5000 cents are deposited; once paid, the balance is 1500 + 5000 = 6500.
        val deposit = call { createDepositOrder(auth, 5000) }
        panel.markPaid(deposit)
        assertEquals(6500, call { fetchUserInfo(auth) }.balance)
        val stat = call { fetchInviteData(auth) }.stat
        // the friend's 10.00 order at 10% gave 1.00 on top of the seeded 8.00
        assertEquals(InviteStat(1, 100, 0, 10, 900), stat)
        // 901 is one cent more than the 900 commission.
        refused("HTTP 400: Insufficient commission balance") { transfer(auth, 901) }
        assertTrue(call { transfer(auth, 400) })
        // 400 moved: 6500 + 400 = 6900 balance and 900 − 400 = 500 commission.
        assertEquals(6900 to 500, call { fetchUserInfo(auth) }.let { it.balance to it.commissionBalance })
        assertTrue(call { generateInviteCode(auth) })
        // The generated code joins the one already there, making two.
        assertEquals(2, call { fetchInviteData(auth) }.codes.size)
        val (logs, total) = call { fetchCommissionLogs(auth, 1, 20) }
        assertEquals(1, total)
        // The single log is the friend's 1000-cent order, which paid 100.
        assertEquals(1000 to 100, logs.single().orderAmount to logs.single().getAmount)
    }

    @Test
    fun opensRepliesAndClosesTickets() {
        assertTrue(call { createTicket(auth, "Cannot connect", 2, "Nothing loads.") })
        // Levels run from 0 to 2, so 3 is refused.
        refused("HTTP 400: The level must be 0, 1 or 2") { createTicket(auth, "x", 3, "y") }
        val tickets = call { fetchTickets(auth) }
        // The new ticket is listed before the seeded one.
        assertEquals(listOf("Cannot connect", "Slow evenings"), tickets.map { it.subject })
        val id = tickets.first().id
        panel.staffReply(id, "Which node?")
        assertTrue(call { replyTicket(auth, id, "All of them.") })
        val detail = call { fetchTicketDetail(auth, id) }
        // The opening message and the last reply are the user's; the staff reply between them is
        // not.
        assertEquals(listOf(true, false, true), detail.messages.map { it.isMe })
        assertTrue(call { closeTicket(auth, id) })
        // A closed ticket reports status 1 and refuses further replies.
        assertEquals(1, call { fetchTicketDetail(auth, id) }.status)
        refused("HTTP 400: This ticket is closed") { replyTicket(auth, id, "Again") }
    }

    @Test
    fun managesSessionsPasswordAndGiftCards() {
        // A second login opens a second session, so two are listed.
        val other = call { login(DEMO, DEMO_PASSWORD) }.authData
        val sessions = call { fetchActiveSessions(auth) }
        assertEquals(2, sessions.size)
        // the app finds its own session id in the auth data's payload
        val payload = String(Base64.getUrlDecoder().decode(auth.split(".")[1]))
        val mine = sessions.single { payload.contains(it.sessionId) }
        // Removes the session that is not this one, which stops the second login's auth data from
        // working.
        assertTrue(call { removeActiveSession(auth, sessions.single { it != mine }.sessionId) })
        refused("HTTP 403: Not logged in or the login has expired") { fetchUserInfo(other) }
        refused("HTTP 400: The old password is wrong") { changePassword(auth, "nope-nope", "newpass123") }
        assertTrue(call { changePassword(auth, DEMO_PASSWORD, "newpass123") })
        // The new password is accepted for login; a refusal would throw and fail the test.
        call { login(DEMO, "newpass123") }
        // GIFT-BALANCE adds 2000 cents: 1500 + 2000 = 3500.
        assertEquals(GiftCardRedeemResult(true, 1, 2000), call { redeemGiftCard(auth, "GIFT-BALANCE") })
        assertEquals(3500, call { fetchUserInfo(auth) }.balance)
        refused("HTTP 400: You have already used this gift card") { redeemGiftCard(auth, "GIFT-BALANCE") }
        refused("HTTP 400: Invalid gift card") { redeemGiftCard(auth, "NO-SUCH-CARD") }
    }

    @Test
    fun offersTheUpdateAndServesItsPackage() {
        // The update check takes the login token rather than the auth data.
        val token = call { login(DEMO, DEMO_PASSWORD) }.token
        // An installed version of 61 is behind the offered 62.
        val info = call { fetchAndroidUpdate(token, 61, abi = "x86_64") }
        val latest = info.latest!!
        assertEquals("0.0.62" to 62L, latest.versionName to latest.versionCode)
        assertTrue(info.comparison.hasUpdate)
        assertNotNull(info.policy.releaseNotes)
        // At 62 there is nothing newer.
        assertFalse(call { fetchAndroidUpdate(token, 62) }.comparison.hasUpdate)
        get(latest.downloadUrl!!).use {
            val bytes = it.body.bytes()
            assertEquals(latest.fileSize, bytes.size.toLong())
            // Hex SHA-256 of the served bytes, two lowercase digits per byte, to match the digest
            // the panel advertises.
            val sha = java.security.MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { b -> "%02x".format(b) }
            assertEquals(latest.sha256, sha)
        }
        refused("HTTP 403: Token is invalid") { fetchAndroidUpdate("bad-token", 61) }
    }

    @Test
    fun readsJsonNullAsAbsentAndKeepsAnAbsoluteSubscriptionUrl() {
        // Every field the client reads here is a JSON null.
        val body = """{"data": {"token": "t1", "auth_data": null, "subscribe_url": null, "email": null, "plan": {"name": null}}}"""
        // A one-off server on a loopback port returns this body for every path.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { ex -> ex.sendResponseHeaders(200, body.length.toLong()); ex.responseBody.use { it.write(body.toByteArray()) } }
        server.start()
        try {
            val nulls = V2boardClient("http://127.0.0.1:${server.address.port}")
            val sub = runBlocking { nulls.fetchUserSubscription("x") }
            // JSON null comes back as Kotlin null, not as the string null.
            assertEquals(listOf(null, null, null), listOf(sub.subscribeUrl, sub.email, sub.planName))
            assertNull(runBlocking { nulls.fetchSubscribe("x") }.subscribeUrl)
            // A null auth_data from login becomes an empty string.
            assertEquals("", runBlocking { nulls.login(DEMO, DEMO_PASSWORD) }.authData)
        } finally {
            server.stop(0)
        }
        // An absolute subscription URL is kept, with the token and flag appended.
        assertEquals("${panel.baseUrl()}/sub?token=T&flag=clashmeta", client.subscriptionUrl("T", "${panel.baseUrl()}/sub"))
        // Without one, the client builds the URL from its base URL and the client subscribe path.
        assertEquals("${panel.baseUrl()}/api/v1/client/subscribe?token=T&flag=clashmeta", client.subscriptionUrl("T"))
    }

    private companion object {
        /**
         * The seeded demo login, used by start() and by several tests.
         */
        const val DEMO = "demo@gmail.com"
        const val DEMO_PASSWORD = "demo-pass-1"
    }
}
