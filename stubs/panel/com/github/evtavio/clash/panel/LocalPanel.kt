/*
 * Stand-in for the web panel that the app's net/V2boardClient talks to (the real server can't be
 * had here). A small working panel on this machine's loopback: accounts, sessions, plans, orders
 * and payment, coupons, wallet, gift cards, invites, tickets, traffic log, app updates and the
 * subscription (a Clash config built from the user's plan). Its state lives in memory, seeded from
 * seed.json beside this file. No mail can be sent: an email code is written to the console log
 * (a test reads it with lastEmailCode). A payment page never pays an order; only markPaid, a
 * test's own call, does; an order the user's balance covers is paid at checkout.
 *
 * In-process:  LocalPanel panel = LocalPanel.start(0);  ... panel.baseUrl() ...  panel.stop();
 * On its own:  see README.md ("The panel replacement").
 */
package com.github.evtavio.clash.panel

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LocalPanel private constructor(seed: JSONObject) {
    private class User(
        val id: Int,
        val email: String,
        var password: String,
        val uuid: String,
        val token: String,
        val createdAt: Long,
    ) {
        var planId: Int? = null
        var inviterId: Int? = null
        var transferEnable = 0L
        var u = 0L
        var d = 0L
        var expiredAt: Long? = null // null: never
        var balance = 0
        var commissionBalance = 0
        val usedGiftCards = mutableSetOf<String>()
        val trafficLog = mutableListOf<JSONObject>()
    }

    private class Session(val id: String, val userId: Int, val ip: String, val ua: String, val loginAt: Long)

    private class Order(val tradeNo: String, val userId: Int, val planId: Int, val period: String, val type: Int, val createdAt: Long) {
        var status = PENDING
        var totalAmount = 0
        var discountAmount = 0
        var balanceAmount = 0
        var handlingAmount = 0
    }

    private class Ticket(val id: Int, val userId: Int, val subject: String, val level: Int, val createdAt: Long) {
        var status = 0
        var updatedAt = createdAt
        val messages = mutableListOf<JSONObject>()
    }

    /** A refusal: sent as this status with {"message": ...}. */
    private class Refusal(val status: Int, message: String) : RuntimeException(message)

    private class Reply(val status: Int, val type: String, val body: ByteArray, val headers: Map<String, String> = emptyMap())

    /** One request: its query, its body (JSON or form, as one JSONObject) and headers. */
    private class Call(ex: HttpExchange) {
        val method: String = ex.requestMethod
        val path: String = ex.requestURI.path
        val base = "http://" + (ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:${ex.localAddress.port}")
        val ip: String = ex.remoteAddress.address.hostAddress
        val ua: String = ex.requestHeaders.getFirst("User-Agent").orEmpty()
        val authorization = ex.requestHeaders.getFirst("authorization").orEmpty().trim()
        val query = pairs(ex.requestURI.rawQuery)
        val body: JSONObject

        init {
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8).trim()
            body = when {
                text.isEmpty() -> JSONObject()
                ex.requestHeaders.getFirst("Content-Type").orEmpty().contains("x-www-form-urlencoded") -> JSONObject(pairs(text) as Map<*, *>)
                else -> JSONObject(text)
            }
        }

        fun text(key: String): String = if (body.isNull(key)) "" else body.optString(key).trim()

        fun int(key: String): Int = body.optInt(key, -1)

        fun expect(verb: String) {
            if (method != verb) throw Refusal(405, "Method not allowed")
        }

        private fun pairs(raw: String?): Map<String, String> =
            raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
                val key = it.substringBefore("=")
                val value = it.substringAfter("=", "")
                URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
            }
    }

    private val random = SecureRandom()
    private val secret = ByteArray(32).also { random.nextBytes(it) }
    private val site = seed.getJSONObject("site")
    private val update = seed.getJSONObject("app_update")
    private val plans = seed.getJSONArray("plans").objects().associateBy { it.getInt("id") }
    private val servers = seed.getJSONArray("servers").objects()
    private val paymentMethods = seed.getJSONArray("payment_methods")
    private val coupons = seed.getJSONArray("coupons").objects()
    private val giftCards = seed.getJSONArray("gift_cards").objects()
    private val giftCardUses = mutableMapOf<String, Int>()
    private val users = linkedMapOf<Int, User>()
    private val sessions = linkedMapOf<String, Session>() // by auth_data
    private val orders = linkedMapOf<String, Order>() // by trade_no
    private val tickets = linkedMapOf<Int, Ticket>()
    private val inviteCodes = mutableListOf<JSONObject>()
    private val commissionLogs = mutableListOf<JSONObject>()
    private val emailCodes = mutableMapOf<String, String>()
    private val apkName = "update-${update.getString("version_name")}.apk"
    private val apk = buildApk()
    private val apkSha256 = sha256(apk)
    private val startedAt = now()
    private var nextId = 1
    private var nextTradeNo = 1
    private lateinit var server: HttpServer

    init {
        seed.getJSONArray("users").objects().forEach(::seedUser)
    }

    // ---------------------------------------------------------------- the test API

    /** http://127.0.0.1:PORT, the base URL to give the app. */
    fun baseUrl(): String = "http://127.0.0.1:${server.address.port}"

    fun stop() = server.stop(0)

    /** The last email code sent to this address (it is also written to the console), or null. */
    @Synchronized
    fun lastEmailCode(email: String): String? = emailCodes[email.trim().lowercase()]

    /** Pays a pending order, as the payment provider's callback would. */
    @Synchronized
    fun markPaid(tradeNo: String) {
        val order = orders[tradeNo]
        check(order != null && order.status == PENDING) { "no pending order $tradeNo" }
        complete(order)
    }

    /** While set, the update package is sent but for its last byte, which waits (a download in progress). */
    @Volatile
    var holdDownloads = false

    /** Adds a staff answer to a ticket. */
    @Synchronized
    fun staffReply(ticketId: Int, message: String) {
        addMessage(checkNotNull(tickets[ticketId]) { "no ticket $ticketId" }, 0, message)
    }

    // ---------------------------------------------------------------- HTTP

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val call = Call(ex)
            when (val result = synchronized(this) { route(call) }) {
                is Reply -> result
                else -> json(200, result)
            }
        } catch (e: Refusal) {
            json(e.status, JSONObject().put("message", e.message))
        } catch (e: JSONException) {
            json(400, JSONObject().put("message", "Bad request: ${e.message}"))
        } catch (e: RuntimeException) {
            e.printStackTrace()
            json(500, JSONObject().put("message", "Server error: $e"))
        }
        try {
            reply.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
            ex.responseHeaders.set("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            ex.responseBody.use {
                if (reply.body === apk && holdDownloads) {
                    it.write(apk, 0, apk.size - 1)
                    it.flush()
                    while (holdDownloads) Thread.sleep(10)
                    it.write(apk, apk.size - 1, 1)
                } else {
                    it.write(reply.body)
                }
            }
        } finally {
            ex.close()
        }
    }

    private fun route(c: Call): Any {
        if (c.path.startsWith("/pay/")) return paymentPage(c.path.removePrefix("/pay/"))
        if (c.path == "/app/download/$apkName") return Reply(200, "application/vnd.android.package-archive", apk)
        when (c.path) {
            // no login needed
            "/api/v1/passport/auth/login" -> { c.expect("POST"); return data(login(c)) }
            "/api/v1/passport/auth/register" -> { c.expect("POST"); return data(register(c)) }
            "/api/v1/passport/comm/sendEmailVerify" -> { c.expect("POST"); return data(sendEmailVerify(c)) }
            "/api/v1/guest/comm/config" -> {
                c.expect("GET")
                return data(JSONObject().put("is_email_verify", site.getInt("is_email_verify"))
                    .put("is_recaptcha", site.getInt("is_recaptcha")).put("recaptcha_site_key", site.getString("recaptcha_site_key")))
            }
            "/api/v1/client/app/getVersion" -> { c.expect("GET"); return data(appVersion(c)) }
            "/api/v1/client/subscribe" -> { c.expect("GET"); return subscription(c) }
        }
        if (!c.path.startsWith("/api/v1/user/")) throw Refusal(404, "Not found")
        val user = authenticate(c)
        val (verb, action) = when (c.path.removePrefix("/api/v1/user/")) {
            "info" -> "GET" to {
                data(JSONObject().put("email", user.email).put("uuid", user.uuid).put("balance", user.balance)
                    .put("commission_balance", user.commissionBalance).put("created_at", user.createdAt))
            }
            "getSubscribe" -> "GET" to { data(subscribeInfo(c, user)) }
            "plan/fetch" -> "GET" to { data(JSONArray(plans.values)) }
            "order/save" -> "POST" to {
                data(saveOrder(user, c.int("plan_id"), c.text("period"), c.text("coupon_code"), c.int("deposit_amount"), true).tradeNo)
            }
            "order/fetch" -> "GET" to { data(orderList(user)) }
            "order/cancel" -> "POST" to { data(cancelOrder(user, c.text("trade_no"))) }
            "order/getPaymentMethod" -> "GET" to { data(paymentMethods) }
            "order/checkout" -> "POST" to { checkout(c, user) }
            "coupon/check" -> "POST" to {
                val coupon = coupon(c.text("code"), c.int("plan_id"))
                data(JSONObject().put("id", coupon.getInt("id")).put("code", coupon.getString("code")).put("name", coupon.getString("name"))
                    .put("type", coupon.getInt("type")).put("value", coupon.getInt("value")))
            }
            "transfer" -> "POST" to { data(transfer(user, c.int("transfer_amount"))) }
            "invite/fetch" -> "GET" to { data(inviteData(user)) }
            "invite/save" -> "GET" to { data(generateInviteCode(user)) }
            "invite/details" -> "GET" to { commissionLog(c, user) }
            "stat/getTrafficLog" -> "GET" to { data(JSONArray(user.trafficLog)) }
            "getActiveSession" -> "GET" to { data(activeSessions(user)) }
            "removeActiveSession" -> "POST" to { data(removeSession(user, c.text("session_id"))) }
            "ticket/fetch" -> "GET" to {
                data(c.query["id"]?.let { ticketJson(ticketOf(user, it.toIntOrNull() ?: -1), user) } ?: ticketList(user))
            }
            "ticket/save" -> "POST" to { data(createTicket(user, c)) }
            "ticket/reply" -> "POST" to { data(replyTicket(user, c)) }
            "ticket/close" -> "POST" to { ticketOf(user, c.int("id")).status = 1; data(true) }
            "changePassword" -> "POST" to { data(changePassword(user, c)) }
            "redeemgiftcard" -> "POST" to { redeemGiftCard(user, c.text("giftcard")) }
            else -> throw Refusal(404, "Not found")
        }
        c.expect(verb)
        return action()
    }

    // ---------------------------------------------------------------- accounts and sessions

    private fun login(c: Call): JSONObject {
        val user = byEmail(c.text("email"))
        if (user == null || user.password != c.body.optString("password")) throw refuse("Incorrect email or password")
        return openSession(user, c)
    }

    private fun register(c: Call): JSONObject {
        val email = c.text("email").lowercase()
        val password = c.body.optString("password")
        if (!EMAIL.matches(email)) throw refuse("The email address is not valid")
        if (password.length < 8) throw refuse("The password must be at least 8 characters")
        if (byEmail(email) != null) throw refuse("This email is already registered")
        if (site.getInt("is_email_verify") == 1 && emailCodes[email].let { it == null || it != c.text("email_code") }) {
            throw refuse("Incorrect email verification code")
        }
        val inviteCode = c.text("invite_code")
        val inviterId = if (inviteCode.isEmpty()) null else {
            inviteCodes.firstOrNull { it.getString("code") == inviteCode }?.getInt("user_id") ?: throw refuse("Invalid invite code")
        }
        // the checks above change nothing, so a refused request leaves no trace
        val user = newUser(email, password)
        user.inviterId = inviterId
        emailCodes.remove(email)
        plans[site.optInt("try_out_plan_id")]?.let { setPlan(user, it, now() + site.getLong("try_out_hours") * 3600) }
        return openSession(user, c)
    }

    private fun sendEmailVerify(c: Call): Boolean {
        val email = c.text("email").lowercase()
        if (!EMAIL.matches(email)) throw refuse("The email address is not valid")
        val forget = c.body.optInt("isforget", 0) == 1
        if (!forget && byEmail(email) != null) throw refuse("This email is already registered")
        if (forget && byEmail(email) == null) throw refuse("This email is not registered")
        // The code is kept until a registration uses it, with no expiry, and asking again at once
        // replaces it with a new one. The real panel keeps a code only a few minutes and refuses a
        // new send within a short wait.
        val code = "%06d".format(random.nextInt(1_000_000))
        emailCodes[email] = code
        println("[panel] email code for $email: $code")
        return true
    }

    private fun newUser(email: String, password: String): User =
        User(nextId++, email, password, UUID.randomUUID().toString(), hex(16), now()).also { users[it.id] = it }

    private fun byEmail(email: String): User? = users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    private fun byToken(token: String?): User? = users.values.firstOrNull { it.token == token }

    private fun hex(bytes: Int): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** A session, named by a signed header.payload.signature auth_data whose payload holds its id. */
    private fun openSession(user: User, c: Call): JSONObject {
        val id = hex(16)
        val loginAt = now()
        val b64 = Base64.getUrlEncoder().withoutPadding()
        val unsigned = b64.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." +
            b64.encodeToString(JSONObject().put("id", user.id).put("session", id).put("iat", loginAt).toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        val authData = unsigned + "." + b64.encodeToString(mac.doFinal(unsigned.toByteArray()))
        sessions[authData] = Session(id, user.id, c.ip, c.ua, loginAt)
        return JSONObject().put("token", user.token).put("auth_data", authData).put("is_admin", false)
    }

    /** The authorization header: an auth_data this panel issued (a "Bearer " prefix allowed), or "Bearer <token>". */
    private fun authenticate(c: Call): User {
        val value = c.authorization.removePrefix("Bearer ").trim()
        sessions[value]?.let { return users.getValue(it.userId) }
        return value.takeIf { it.isNotEmpty() }?.let(::byToken)
            ?: throw Refusal(403, "Not logged in or the login has expired")
    }

    private fun activeSessions(user: User) = JSONObject().apply {
        sessions.values.filter { it.userId == user.id }.forEach {
            put(it.id, JSONObject().put("ip", it.ip).put("login_at", it.loginAt).put("ua", it.ua))
        }
    }

    private fun removeSession(user: User, sessionId: String): Boolean {
        if (!sessions.values.removeIf { it.userId == user.id && it.id == sessionId }) throw refuse("Session not found")
        return true
    }

    private fun changePassword(user: User, c: Call): Boolean {
        if (user.password != c.body.optString("old_password")) throw refuse("The old password is wrong")
        val next = c.body.optString("new_password")
        if (next.length < 8) throw refuse("The password must be at least 8 characters")
        user.password = next
        return true
    }

    // ---------------------------------------------------------------- plan and subscription

    private fun setPlan(user: User, plan: JSONObject, expiredAt: Long?) {
        user.planId = plan.getInt("id")
        user.transferEnable = plan.getLong("transfer_enable") * GIB
        user.expiredAt = expiredAt
    }

    private fun available(user: User): Boolean =
        user.planId != null && (user.expiredAt ?: Long.MAX_VALUE) > now() && user.u + user.d < user.transferEnable

    private fun subscribeInfo(c: Call, user: User): JSONObject {
        val info = JSONObject().put("email", user.email).put("uuid", user.uuid).put("token", user.token)
            .put("u", user.u).put("d", user.d).put("transfer_enable", user.transferEnable)
            .put("alive_ip", sessions.values.filter { it.userId == user.id }.map { it.ip }.distinct().size)
            .put("subscribe_url", "${c.base}/api/v1/client/subscribe?token=${user.token}")
        user.planId?.let { plans[it] }?.let { plan ->
            info.put("plan_id", plan.getInt("id")).put("device_limit", plan.optInt("device_limit"))
                .put("plan", JSONObject().put("id", plan.getInt("id")).put("name", plan.getString("name")).putOpt("speed_limit", plan.opt("speed_limit")))
        }
        user.expiredAt?.let { expiredAt ->
            info.put("expired_at", expiredAt)
            // traffic resets monthly on the expiry's day of the month: days until the next reset
            val today = LocalDate.now(ZoneOffset.UTC)
            val day = Instant.ofEpochSecond(expiredAt).atZone(ZoneOffset.UTC).dayOfMonth
            var reset = today.withDayOfMonth(minOf(day, today.lengthOfMonth()))
            if (!reset.isAfter(today)) today.plusMonths(1).let { reset = it.withDayOfMonth(minOf(day, it.lengthOfMonth())) }
            info.put("reset_day", reset.toEpochDay() - today.toEpochDay())
        }
        return info
    }

    /** The Clash config for the token's user: the plan's nodes, on the host this panel was reached at. */
    private fun subscription(c: Call): Reply {
        // The reply is always a Clash YAML config, whatever the User-Agent or the query says. The
        // real panel picks the subscription's format from the client it detects.
        val user = byToken(c.query["token"]) ?: throw Refusal(403, "Token is invalid")
        val host = URI.create(c.base).host
        val nodes = if (available(user)) servers.filter { contains(it.getJSONArray("plan_ids"), user.planId!!) } else emptyList()
        val yaml = StringBuilder("# Clash config for ${user.email}: ")
            .append(if (available(user)) "plan ${plans.getValue(user.planId!!).getString("name")}" else "no usable plan (none, expired or traffic used up)")
            .append("\nmixed-port: 7890\nallow-lan: false\nmode: rule\nlog-level: info\nproxies:")
        if (nodes.isEmpty()) yaml.append(" []")
        for (node in nodes) {
            yaml.append("\n  - {name: ${quote(node.getString("name"))}, type: ${node.getString("type")}, server: $host, port: ${node.getInt("port")}, ")
            yaml.append(when (node.getString("type")) {
                "ss" -> "cipher: ${node.getString("cipher")}, password: ${quote(user.uuid)}"
                "vmess" -> "uuid: ${user.uuid}, alterId: 0, cipher: auto"
                else -> "password: ${quote(user.uuid)}, sni: $host, skip-cert-verify: true"
            }).append(", udp: true}")
        }
        val names = nodes.map { quote(it.getString("name")) } + "DIRECT"
        yaml.append("\nproxy-groups:\n  - {name: Proxy, type: select, proxies: [${names.joinToString(", ")}]}")
            .append("\nrules:\n  - IP-CIDR,127.0.0.0/8,DIRECT,no-resolve\n  - IP-CIDR,192.168.0.0/16,DIRECT,no-resolve\n  - MATCH,Proxy\n")
        val usage = "upload=${user.u}; download=${user.d}; total=${user.transferEnable}; expire=${user.expiredAt ?: 0}"
        return Reply(200, "text/yaml; charset=utf-8", yaml.toString().toByteArray(), mapOf("subscription-userinfo" to usage))
    }

    // ---------------------------------------------------------------- orders and payment

    private fun coupon(code: String, planId: Int): JSONObject {
        val coupon = coupons.firstOrNull { it.getString("code").equals(code, ignoreCase = true) } ?: throw refuse("Invalid coupon")
        val limit = coupon.getJSONArray("plan_ids")
        if (limit.length() > 0 && !contains(limit, planId)) throw refuse("This coupon does not apply to this plan")
        return coupon
    }

    private fun saveOrder(user: User, planId: Int, period: String, couponCode: String, depositAmount: Int, useBalance: Boolean): Order {
        val tradeNo = "%d%04d".format(now(), nextTradeNo)
        val order = if (period == "deposit") {
            if (depositAmount <= 0) throw refuse("The deposit amount must be positive")
            Order(tradeNo, user.id, 0, period, DEPOSIT, now()).apply { totalAmount = depositAmount }
        } else {
            val plan = plans[planId] ?: throw refuse("This plan does not exist")
            if (plan.isNull(period) || period !in PERIOD_MONTHS && period != "onetime_price" && period != "reset_price") {
                throw refuse("This period cannot be bought for this plan")
            }
            if (period == "reset_price" && planId != user.planId) throw refuse("A traffic reset is only sold for your current plan")
            val type = when {
                period == "reset_price" -> RESET
                user.planId == null -> NEW
                user.planId == planId -> RENEW
                else -> CHANGE
            }
            val price = plan.getInt(period)
            val discount = if (couponCode.isEmpty()) 0 else coupon(couponCode, planId).let {
                minOf(price, if (it.getInt("type") == 2) price * it.getInt("value") / 100 else it.getInt("value"))
            }
            Order(tradeNo, user.id, planId, period, type, now()).apply {
                discountAmount = discount
                totalAmount = price - discount
                if (useBalance) {
                    balanceAmount = minOf(user.balance, totalAmount)
                    user.balance -= balanceAmount
                    totalAmount -= balanceAmount
                }
            }
        }
        nextTradeNo++
        orders[tradeNo] = order
        return order
    }

    private fun orderList(user: User) = JSONArray(orders.values.filter { it.userId == user.id }.reversed().map { o ->
        JSONObject().put("trade_no", o.tradeNo).put("type", o.type).put("plan_id", o.planId).put("period", o.period)
            .put("total_amount", o.totalAmount).put("discount_amount", o.discountAmount).put("balance_amount", o.balanceAmount)
            .put("status", o.status).put("created_at", o.createdAt)
            .putOpt("plan", plans[o.planId]?.let { JSONObject().put("id", o.planId).put("name", it.getString("name")) })
    })

    private fun pendingOrder(user: User, tradeNo: String): Order {
        val order = orders[tradeNo]?.takeIf { it.userId == user.id } ?: throw refuse("This order does not exist")
        if (order.status != PENDING) throw refuse("This order is not pending")
        return order
    }

    private fun cancelOrder(user: User, tradeNo: String): Boolean {
        val order = pendingOrder(user, tradeNo)
        order.status = CANCELLED
        user.balance += order.balanceAmount
        return true
    }

    /** type -1: paid already (the balance covered it); type 1: the payment page's URL in data. */
    private fun checkout(c: Call, user: User): JSONObject {
        val order = pendingOrder(user, c.text("trade_no"))
        if (order.totalAmount == 0) {
            complete(order)
            return JSONObject().put("type", -1).put("data", true)
        }
        val method = paymentMethods.objects().firstOrNull { it.getInt("id") == c.int("method") }
            ?: throw refuse("This payment method is not available")
        order.handlingAmount = method.optInt("handling_fee_fixed") + order.totalAmount * method.optInt("handling_fee_percent") / 100
        return JSONObject().put("type", 1).put("data", "${c.base}/pay/${order.tradeNo}")
    }

    /** The payment provider's page: it shows what is due and never pays the order itself. */
    private fun paymentPage(tradeNo: String): Reply {
        val order = orders[tradeNo] ?: throw Refusal(404, "Not found")
        val state = when (order.status) { PENDING -> "waiting for payment"; COMPLETED -> "paid"; else -> "cancelled" }
        val html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>Payment $tradeNo</title></head><body>" +
            "<h1>Order $tradeNo</h1><p>Due: ${"%.2f".format((order.totalAmount + order.handlingAmount) / 100.0)} ($state).</p>" +
            "<p>This local panel takes no payments: the order stays pending until a test pays it.</p></body></html>"
        return Reply(200, "text/html; charset=utf-8", html.toByteArray())
    }

    /** A paid order takes effect: the deposit, the plan or the reset; the inviter gets the commission. */
    private fun complete(order: Order) {
        val user = users.getValue(order.userId)
        order.status = COMPLETED
        if (order.type == DEPOSIT) {
            user.balance += order.totalAmount
            return
        }
        val plan = plans.getValue(order.planId)
        when {
            order.type == RESET -> { user.u = 0; user.d = 0 }
            order.period == "onetime_price" -> { setPlan(user, plan, null); user.u = 0; user.d = 0 }
            else -> {
                val from = user.expiredAt?.takeIf { order.type == RENEW && it > now() } ?: now()
                if (order.type != RENEW) { user.u = 0; user.d = 0 }
                setPlan(user, plan, Instant.ofEpochSecond(from).atZone(ZoneOffset.UTC).plusMonths(PERIOD_MONTHS.getValue(order.period).toLong()).toEpochSecond())
            }
        }
        val inviter = user.inviterId?.let { users[it] }
        if (inviter != null && order.totalAmount > 0) {
            val amount = order.totalAmount * rate() / 100
            inviter.commissionBalance += amount
            commissionLogs += JSONObject().put("id", commissionLogs.size + 1).put("inviter", inviter.id).put("trade_no", order.tradeNo)
                .put("order_amount", order.totalAmount).put("get_amount", amount).put("created_at", now())
        }
    }

    private fun rate() = site.getInt("commission_rate")

    // ---------------------------------------------------------------- wallet, gift cards, invites

    private fun transfer(user: User, amount: Int): Boolean {
        if (amount <= 0) throw refuse("The amount must be positive")
        if (amount > user.commissionBalance) throw refuse("Insufficient commission balance")
        user.commissionBalance -= amount
        user.balance += amount
        return true
    }

    /** type 1 balance (cents), 2 days added, 3 GB added, 4 traffic reset, 5 the card's plan for value days. */
    private fun redeemGiftCard(user: User, code: String): JSONObject {
        val card = giftCards.firstOrNull { it.getString("code").equals(code, ignoreCase = true) } ?: throw refuse("Invalid gift card")
        val key = card.getString("code")
        if (key in user.usedGiftCards) throw refuse("You have already used this gift card")
        if (giftCardUses.getOrDefault(key, 0) >= card.getInt("limit_use")) throw refuse("This gift card has been used up")
        val type = card.getInt("type")
        val value = card.getInt("value")
        when (type) {
            1 -> user.balance += value
            2 -> {
                if (user.planId == null) throw refuse("You have no plan to extend")
                user.expiredAt = user.expiredAt?.let { maxOf(it, now()) + value * DAY }
            }
            3 -> {
                if (user.planId == null) throw refuse("You have no plan to add traffic to")
                user.transferEnable += value * GIB
            }
            4 -> { user.u = 0; user.d = 0 }
            else -> { setPlan(user, plans.getValue(card.getInt("plan_id")), now() + value * DAY); user.u = 0; user.d = 0 }
        }
        user.usedGiftCards += key
        giftCardUses[key] = giftCardUses.getOrDefault(key, 0) + 1
        return JSONObject().put("data", true).put("type", type).put("value", value)
    }

    /** stat: [registered, commission total, commission pending, commission rate %, commission balance]. */
    private fun inviteData(user: User): JSONObject {
        val invitees = users.values.filter { it.inviterId == user.id }.map { it.id }.toSet()
        val pending = orders.values.filter { it.userId in invitees && it.status == PENDING && it.type != DEPOSIT }
            .sumOf { it.totalAmount * rate() / 100 }
        val total = commissionLogs.filter { it.getInt("inviter") == user.id }.sumOf { it.getInt("get_amount") }
        return JSONObject().put("codes", JSONArray(inviteCodes.filter { it.getInt("user_id") == user.id }))
            .put("stat", JSONArray(listOf(invitees.size, total, pending, rate(), user.commissionBalance)))
    }

    private fun generateInviteCode(user: User): Boolean {
        if (inviteCodes.count { it.getInt("user_id") == user.id && it.getInt("status") == 0 } >= site.getInt("invite_gen_limit")) {
            throw refuse("You cannot create more invite codes")
        }
        addInviteCode(user, hex(4).uppercase())
        return true
    }

    private fun addInviteCode(user: User, code: String) {
        inviteCodes += JSONObject().put("id", inviteCodes.size + 1).put("user_id", user.id).put("code", code)
            .put("status", 0).put("created_at", now()).put("updated_at", now())
    }

    private fun commissionLog(c: Call, user: User): JSONObject {
        val current = (c.query["current"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val size = (c.query["page_size"]?.toIntOrNull() ?: 10).coerceAtLeast(1)
        val mine = commissionLogs.filter { it.getInt("inviter") == user.id }.reversed()
        val page = mine.drop((current - 1) * size).take(size).map {
            JSONObject().put("id", it.getInt("id")).put("trade_no", it.getString("trade_no")).put("order_amount", it.getInt("order_amount"))
                .put("get_amount", it.getInt("get_amount")).put("created_at", it.getLong("created_at"))
        }
        return data(JSONArray(page)).put("total", mine.size)
    }

    // ---------------------------------------------------------------- tickets

    private fun ticketOf(user: User, id: Int): Ticket =
        tickets[id]?.takeIf { it.userId == user.id } ?: throw refuse("This ticket does not exist")

    private fun ticketJson(t: Ticket, viewer: User?): JSONObject {
        val json = JSONObject().put("id", t.id).put("user_id", t.userId).put("subject", t.subject).put("level", t.level)
            .put("status", t.status).put("created_at", t.createdAt).put("updated_at", t.updatedAt)
        if (viewer != null) {
            json.put("message", JSONArray(t.messages.map { JSONObject(it.toString()).put("is_me", it.getInt("user_id") == viewer.id) }))
        }
        return json
    }

    private fun ticketList(user: User) =
        JSONArray(tickets.values.filter { it.userId == user.id }.sortedWith(compareByDescending<Ticket> { it.updatedAt }.thenByDescending { it.id }).map { ticketJson(it, null) })

    private fun createTicket(user: User, c: Call): Boolean {
        val subject = c.text("subject")
        val message = c.text("message")
        val level = c.int("level")
        if (subject.isEmpty() || message.isEmpty()) throw refuse("The subject and the message are required")
        if (level !in 0..2) throw refuse("The level must be 0, 1 or 2")
        addMessage(newTicket(user, subject, level), user.id, message)
        return true
    }

    private fun newTicket(user: User, subject: String, level: Int) = Ticket(nextId++, user.id, subject, level, now()).also { tickets[it.id] = it }

    private fun replyTicket(user: User, c: Call): Boolean {
        val ticket = ticketOf(user, c.int("id"))
        if (ticket.status != 0) throw refuse("This ticket is closed")
        if (c.text("message").isEmpty()) throw refuse("The message is required")
        addMessage(ticket, user.id, c.text("message"))
        return true
    }

    private fun addMessage(ticket: Ticket, userId: Int, text: String) {
        ticket.updatedAt = now()
        ticket.messages += JSONObject().put("id", nextId++).put("user_id", userId).put("ticket_id", ticket.id)
            .put("message", text).put("created_at", ticket.updatedAt)
    }

    // ---------------------------------------------------------------- app update

    private fun appVersion(c: Call): JSONObject {
        byToken(c.query["token"]) ?: throw Refusal(403, "Token is invalid")
        val platform = c.query["platform"] ?: "android"
        val channel = c.query["channel"] ?: "stable"
        if (platform != "android") throw refuse("Unknown platform $platform")
        val current = c.query["current_version_code"]?.toLongOrNull()
        val latestCode = update.getLong("version_code")
        val onChannel = channel == update.getString("channel")
        val hasUpdate = onChannel && current != null && latestCode > current
        val forced = hasUpdate && (update.getBoolean("force_update") || current!! < update.getLong("min_supported_code"))
        val info = JSONObject().put("platform", platform).put("channel", channel).put("requested_abi", c.query["abi"].orEmpty())
            .put("policy", JSONObject().put("min_supported_code", update.getLong("min_supported_code"))
                .put("force_update", update.getBoolean("force_update")).put("release_notes", update.getString("release_notes")))
            .put("comparison", JSONObject().putOpt("current_version_code", current).put("has_update", hasUpdate).put("force_update", forced))
            .put("message", if (!onChannel) "No release on channel $channel" else if (hasUpdate) "A new version is available" else "You are up to date")
        if (onChannel) {
            info.put("latest", JSONObject().put("version_name", update.getString("version_name")).put("version_code", latestCode)
                .put("abi", "universal").put("download_url", "${c.base}/app/download/$apkName").put("file_name", apkName)
                .put("file_size", apk.size).put("published_at", startedAt).put("sha256", apkSha256))
        }
        return info
    }

    /** The update package: a zip (as an APK is) naming its version. */
    private fun buildApk(): ByteArray {
        val bytes = ByteArrayOutputStream()
        ZipOutputStream(bytes).use { zip ->
            zip.putNextEntry(ZipEntry("META-INF/MANIFEST.MF"))
            zip.write("Manifest-Version: 1.0\nVersion-Name: ${update.getString("version_name")}\nVersion-Code: ${update.getLong("version_code")}\n".toByteArray())
            zip.closeEntry()
        }
        return bytes.toByteArray()
    }

    // ---------------------------------------------------------------- seed

    private fun seedUser(seed: JSONObject) {
        val user = newUser(seed.getString("email"), seed.getString("password"))
        if (seed.has("invited_by")) user.inviterId = byEmail(seed.getString("invited_by"))!!.id
        seed.optJSONArray("invite_codes")?.let { codes -> for (i in 0 until codes.length()) addInviteCode(user, codes.getString(i)) }
        seed.optJSONArray("orders")?.objects()?.forEach {
            val order = saveOrder(user, it.getInt("plan_id"), it.getString("period"), "", 0, false)
            if (it.optBoolean("paid")) complete(order)
        }
        user.balance += seed.optInt("balance")
        user.commissionBalance += seed.optInt("commission_balance")
        val today = LocalDate.now(ZoneOffset.UTC)
        seed.optJSONArray("traffic_log")?.objects()?.forEach { day ->
            val rate = day.getDouble("server_rate")
            user.u += (day.getLong("u") * rate).toLong()
            user.d += (day.getLong("d") * rate).toLong()
            user.trafficLog += JSONObject().put("user_id", user.id).put("u", day.getLong("u")).put("d", day.getLong("d")).put("server_rate", rate)
                .put("record_at", today.minusDays(day.getLong("days_ago")).atStartOfDay(ZoneOffset.UTC).toEpochSecond())
        }
        seed.optJSONArray("tickets")?.objects()?.forEach { t ->
            val ticket = newTicket(user, t.getString("subject"), t.getInt("level"))
            t.getJSONArray("messages").objects().forEach { addMessage(ticket, if (it.getBoolean("staff")) 0 else user.id, it.getString("text")) }
        }
    }

    companion object {
        private const val GIB = 1L shl 30
        private const val DAY = 86400L
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val PERIOD_MONTHS = mapOf(
            "month_price" to 1, "quarter_price" to 3, "half_year_price" to 6,
            "year_price" to 12, "two_year_price" to 24, "three_year_price" to 36,
        )

        // order status, as the app reads it
        private const val PENDING = 0
        private const val CANCELLED = 2
        private const val COMPLETED = 3

        // order type: new plan, renewal, plan change, traffic reset, deposit
        private const val NEW = 1
        private const val RENEW = 2
        private const val CHANGE = 3
        private const val RESET = 4
        private const val DEPOSIT = 9

        /** Starts a panel seeded from seed.json on 127.0.0.1:port (0 picks a free port). */
        @JvmStatic
        fun start(port: Int): LocalPanel {
            val seed = LocalPanel::class.java.getResourceAsStream("seed.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: throw IOException("seed.json is not on the class path")
            val panel = LocalPanel(JSONObject(seed))
            panel.server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
                executor = Executors.newCachedThreadPool { r -> Thread(r, "local-panel").apply { isDaemon = true } }
                createContext("/") { panel.handle(it) }
                start()
            }
            return panel
        }

        /** Runs the panel until the process is stopped: port from the first argument (default 8080, 0 = a free one). */
        @JvmStatic
        fun main(args: Array<String>) {
            val panel = start(args.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() }?.toInt() ?: 8080)
            println("[panel] listening on ${panel.baseUrl()} (loopback only)")
            println("[panel] seeded login: demo@gmail.com / demo-pass-1; email codes are written here")
            Thread.currentThread().join()
        }

        private fun now() = System.currentTimeMillis() / 1000

        private fun refuse(message: String) = Refusal(400, message)

        private fun data(value: Any) = JSONObject().put("data", value)

        private fun json(status: Int, body: Any) = Reply(status, "application/json; charset=utf-8", body.toString().toByteArray())

        private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

        private fun contains(ids: JSONArray, id: Int) = (0 until ids.length()).any { ids.getInt(it) == id }

        private fun quote(s: String) = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""

        private fun sha256(data: ByteArray) = MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) }
    }
}
