/*
 * Wraps a panel's HTTP API under /api/v1 as suspend functions that return typed results. Each
 * request method builds an OkHttp request from the normalized base URL and adds the caller's
 * authorization header on user endpoints. It runs the blocking execute on Dispatchers.IO, reads
 * the whole body as text, and turns any non-2xx status into a V2boardException through
 * parseErrorMessage. It then maps the JSON, mostly its "data" field, into result classes. The only
 * state is the immutable base URL and OkHttpClient, so one instance can serve concurrent calls.
 * createOrder and createDepositOrder return the trade number that checkout and cancelOrder take,
 * and subscriptionUrl builds a link locally without any request.
 */
package com.github.evtavio.clash.net

import com.github.evtavio.clash.common.util.HttpClientFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class V2boardClient(
    baseUrl: String,
    private val client: OkHttpClient = defaultClient,
) {
    /**
     * Normalized once at construction, so a blank or unparsable base URL makes the constructor
     * throw V2boardException. Every later URL can then be built by plain string concatenation,
     * because the stored value has no trailing slash.
     */
    private val base = normalizeBase(baseUrl)
    val normalizedBaseUrl: String get() = base

    /**
     * Sends the registration form through requestAuth. inviteCode, emailCode and recaptchaData are
     * left out of the JSON body when null or blank, and the result carries the token the server
     * returns.
     */
    suspend fun register(
        email: String,
        password: String,
        inviteCode: String?,
        emailCode: String? = null,
        recaptchaData: String? = null,
    ): V2boardAuthResult =
        requestAuth("/api/v1/passport/auth/register", email, password, inviteCode, emailCode, recaptchaData)

    /**
     * Shares requestAuth with register but passes no invite code, email code or recaptcha data, so
     * the body holds only email and password.
     */
    suspend fun login(email: String, password: String): V2boardAuthResult =
        requestAuth("/api/v1/passport/auth/login", email, password, null)

    /**
     * Reads the subscription record from getSubscribe. Text fields that are absent, JSON null or
     * blank become null, and the traffic counters u, d and transfer_enable default to 0. The
     * nullable numbers are null only when the key is missing or JSON null.
     */
    suspend fun fetchUserSubscription(authorization: String): UserSubscription =
        withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/getSubscribe")
                .header("authorization", authorization)
                .get()
                .build()
            // use closes the response after the body is read, including when a parse step throws,
            // so the connection goes back to the client's pool.
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                // Checked after reading the body so the server's own error text can go into the
                // exception message.
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                // A body that is not valid JSON is caught here and reported the same way as a
                // missing data object, as "Unexpected server response", rather than as a raw JSON
                // parse error.
                val data = try {
                    JSONObject(body).optJSONObject("data")
                } catch (e: Exception) {
                    null
                } ?: throw V2boardException("Unexpected server response")
                // Plan details are nested. When the plan object is absent, planName and speedLimit
                // are null while the rest still parses.
                val plan = data.optJSONObject("plan")
                UserSubscription(
                    planId = data.optIntOrNull("plan_id"),
                    planName = plan?.optText("name")?.takeIf { it.isNotBlank() },
                    email = data.optText("email").takeIf { it.isNotBlank() },
                    uuid = data.optText("uuid").takeIf { it.isNotBlank() },
                    upload = data.optLong("u", 0),
                    download = data.optLong("d", 0),
                    transferEnable = data.optLong("transfer_enable", 0),
                    expiredAt = data.optLongOrNull("expired_at"),
                    resetDay = data.optIntOrNull("reset_day"),
                    deviceLimit = data.optIntOrNull("device_limit"),
                    aliveIp = data.optIntOrNull("alive_ip"),
                    speedLimit = plan?.optIntOrNull("speed_limit"),
                    subscribeUrl = data.optText("subscribe_url").takeIf { it.isNotBlank() },
                )
            }
        }

    /**
     * Reads account details from user/info. Balances and createdAt default to 0 when absent, and a
     * blank email becomes null.
     */
    suspend fun fetchUserInfo(authorization: String): UserInfo =
        withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/info")
                .header("authorization", authorization)
                .get()
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                // A body that parses but lacks a data object is reported as "Unexpected server
                // response". A body that is not JSON at all surfaces as the JSON parser's
                // exception.
                val data = JSONObject(body).optJSONObject("data") ?: throw V2boardException("Unexpected server response")
                UserInfo(
                    email = data.optText("email").takeIf { it.isNotBlank() },
                    balance = data.optInt("balance", 0),
                    commissionBalance = data.optInt("commission_balance", 0),
                    createdAt = data.optLong("created_at", 0),
                )
            }
        }

    /**
     * Lists purchasable plans. id and name are required per plan, so a plan missing either makes
     * the whole call throw. Each price and limit is null when absent or JSON null.
     */
    suspend fun fetchPlans(authorization: String): List<Plan> =
        withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/plan/fetch")
                .header("authorization", authorization)
                .get()
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                val arr = JSONObject(body).optJSONArray("data") ?: throw V2boardException("Unexpected server response")
                buildList {
                    for (i in 0 until arr.length()) {
                        // getJSONObject throws if an array element is not an object, which fails
                        // the whole list rather than skipping that entry.
                        val obj = arr.getJSONObject(i)
                        add(
                            Plan(
                                id = obj.getInt("id"),
                                name = obj.getString("name"),
                                content = obj.optText("content").takeIf { it.isNotBlank() },
                                monthPrice = obj.optIntOrNull("month_price"),
                                quarterPrice = obj.optIntOrNull("quarter_price"),
                                halfYearPrice = obj.optIntOrNull("half_year_price"),
                                yearPrice = obj.optIntOrNull("year_price"),
                                twoYearPrice = obj.optIntOrNull("two_year_price"),
                                threeYearPrice = obj.optIntOrNull("three_year_price"),
                                onetimePrice = obj.optIntOrNull("onetime_price"),
                                resetPrice = obj.optIntOrNull("reset_price"),
                                transferEnable = obj.optLongOrNull("transfer_enable"),
                                speedLimit = obj.optIntOrNull("speed_limit"),
                                deviceLimit = obj.optIntOrNull("device_limit"),
                            )
                        )
                    }
                }
            }
        }

    /**
     * Creates a balance top-up order through the same order/save endpoint that createOrder uses.
     * It is told apart by plan_id 0 and period "deposit", and it returns the trade number the
     * server puts in data.
     */
    suspend fun createDepositOrder(authorization: String, amount: Int): String =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply {
                put("plan_id", 0)
                put("period", "deposit")
                put("deposit_amount", amount)
            }
            val req = Request.Builder()
                .url(resolveUrl("/api/v1/user/order/save"))
                .header("authorization", authorization)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .build()
            // Network failures that OkHttp raises as IOException are rethrown as V2boardException
            // with a "Network error" prefix, so transport failures also reach callers as
            // V2boardException.
            try {
                client.newCall(req).execute().use { resp ->
                    val body = resp.body.string()
                    if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                    // data is expected to be the trade number as a string. An absent, JSON null or
                    // blank value gives the "empty trade_no" error instead of returning an empty
                    // string.
                    JSONObject(body).optText("data").takeIf { it.isNotBlank() }
                        ?: throw V2boardException("Failed to create deposit order: empty trade_no")
                }
            } catch (e: IOException) {
                throw V2boardException("Network error: ${e.message}")
            }
        }

    /**
     * Lists the user's orders. trade_no is required per entry, numeric fields default to 0 and
     * period defaults to an empty string.
     */
    suspend fun fetchOrders(authorization: String): List<Order> =
        withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/order/fetch")
                .header("authorization", authorization)
                .get()
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                val arr = JSONObject(body).optJSONArray("data") ?: throw V2boardException("Unexpected server response")
                buildList {
                    for (i in 0 until arr.length()) {
                        val obj = arr.getJSONObject(i)
                        // planName is null only when the nested plan object is missing. A plan
                        // object without a name gives an empty string, because no blank check is
                        // applied here.
                        val plan = obj.optJSONObject("plan")
                        add(
                            Order(
                                tradeNo = obj.getString("trade_no"),
                                type = obj.optInt("type", 0),
                                planId = obj.optInt("plan_id", 0),
                                planName = plan?.optText("name"),
                                period = obj.optString("period", ""),
                                totalAmount = obj.optInt("total_amount", 0),
                                status = obj.optInt("status", 0),
                                createdAt = obj.optLong("created_at", 0L),
                            )
                        )
                    }
                }
            }
        }

    /**
     * Cancels an order by trade number and reduces whatever the server puts in data to a Boolean.
     */
    suspend fun cancelOrder(authorization: String, tradeNo: String): Boolean =
        withContext(Dispatchers.IO) {
            // Sent as form-encoded fields rather than JSON, the same as checkout.
            val form = FormBody.Builder().add("trade_no", tradeNo).build()
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/order/cancel")
                .header("authorization", authorization)
                .post(form)
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                val data = JSONObject(body).opt("data")
                // True for boolean true, any non-zero number, or the string "true" in any case. An
                // absent data key gives false, and any other non-null value, such as an object,
                // counts as true. For example data 1 yields true and "false" yields false.
                when (data) {
                    is Boolean -> data
                    is Number -> data.toInt() != 0
                    is String -> data.equals("true", ignoreCase = true)
                    else -> data != null
                }
            }
        }

    /**
     * Validates a coupon code for one plan and returns its id, name, type and value.
     */
    suspend fun checkCoupon(authorization: String, code: String, planId: Int): Coupon =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply {
                put("code", code)
                put("plan_id", planId)
            }
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/coupon/check")
                .header("authorization", authorization)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .build()
            try {
                client.newCall(req).execute().use { resp ->
                    val body = resp.body.string()
                    if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                    // Any 2xx body without a data object is treated as an invalid coupon.
                    val obj = JSONObject(body).optJSONObject("data")
                        ?: throw V2boardException("Invalid coupon")
                    // id is required; type defaults to 1 and value to 0 when the server omits
                    // them.
                    Coupon(
                        id = obj.getInt("id"),
                        name = obj.optString("name", ""),
                        type = obj.optInt("type", 1),
                        value = obj.optInt("value", 0),
                    )
                }
            } catch (e: IOException) {
                throw V2boardException("Network error: ${e.message}")
            }
        }

    /**
     * Creates a plan purchase order for the given period and returns its trade number, which
     * checkout and cancelOrder accept.
     */
    suspend fun createOrder(
        authorization: String,
        planId: Int,
        period: String,
        couponCode: String? = null,
    ): String =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply {
                put("plan_id", planId)
                put("period", period)
                // coupon_code is left out entirely when null or blank, rather than sent as an
                // empty value.
                if (!couponCode.isNullOrBlank()) put("coupon_code", couponCode)
            }
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/order/save")
                .header("authorization", authorization)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .build()
            try {
                client.newCall(req).execute().use { resp ->
                    val body = resp.body.string()
                    if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                    JSONObject(body).optText("data").takeIf { it.isNotBlank() }
                        ?: throw V2boardException("Failed to create order: empty trade_no")
                }
            } catch (e: IOException) {
                throw V2boardException("Network error: ${e.message}")
            }
        }

    /**
     * Lists payment methods for checkout. id, name and payment are required per entry. icon is
     * null when blank, and the handling fees are null when absent or JSON null.
     */
    suspend fun getPaymentMethods(authorization: String): List<PaymentMethod> =
        withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/order/getPaymentMethod")
                .header("authorization", authorization)
                .get()
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                val arr = JSONObject(body).optJSONArray("data") ?: throw V2boardException("Unexpected server response")
                buildList {
                    for (i in 0 until arr.length()) {
                        val obj = arr.getJSONObject(i)
                        add(
                            PaymentMethod(
                                id = obj.getInt("id"),
                                name = obj.getString("name"),
                                payment = obj.getString("payment"),
                                icon = obj.optText("icon").takeIf { it.isNotBlank() },
                                handlingFeeFixed = obj.optIntOrNull("handling_fee_fixed"),
                                handlingFeePercent = obj.optIntOrNull("handling_fee_percent"),
                            )
                        )
                    }
                }
            }
        }

    /**
     * Starts payment for a trade number with a payment method id, as returned by
     * getPaymentMethods. It returns the checkout type together with a resolved payment link, which
     * may be null.
     */
    suspend fun checkout(authorization: String, tradeNo: String, method: Int): CheckoutResult =
        withContext(Dispatchers.IO) {
            val form = FormBody.Builder()
                .add("trade_no", tradeNo)
                .add("method", method.toString())
                .build()
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/order/checkout")
                .header("authorization", authorization)
                .post(form)
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                val root = JSONObject(body)
                // type may come back as a number or a numeric string; anything else, including a
                // missing key, becomes 0.
                val type = parseCheckoutType(root.opt("type"))
                // data may be a plain link, an object holding the link under one of several keys,
                // or something else. extractPaymentUrl reduces all of these to one absolute URL or
                // null.
                val paymentUrl = extractPaymentUrl(root.opt("data"))
                CheckoutResult(type = type, data = paymentUrl)
            }
        }

    /**
     * Moves the given amount through user/transfer and reports the server's data flag.
     */
    suspend fun transfer(authorization: String, amount: Int): Boolean =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply { put("transfer_amount", amount) }
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/transfer")
                .header("authorization", authorization)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                // optBoolean accepts a boolean or a "true"/"false" string. A missing key or any
                // other value, such as the number 1, yields false.
                JSONObject(body).optBoolean("data", false)
            }
        }

    /**
     * Fetches one page of commission records and returns them with the server's total count.
     * current and pageSize default to the first page of ten.
     */
    suspend fun fetchCommissionLogs(
        authorization: String,
        current: Int = 1,
        pageSize: Int = 10,
    ): Pair<List<CommissionLog>, Int> =
        withContext(Dispatchers.IO) {
            // The paging values are Ints, so putting them straight into the query needs no
            // escaping.
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/invite/details?current=$current&page_size=$pageSize")
                .header("authorization", authorization)
                .get()
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                val root = JSONObject(body)
                // A missing data array gives an empty list instead of an error, and a missing
                // total gives 0.
                val arr = root.optJSONArray("data")
                val total = root.optInt("total", 0)
                val logs = buildList {
                    if (arr != null) {
                        for (i in 0 until arr.length()) {
                            val obj = arr.getJSONObject(i)
                            add(CommissionLog(
                                id = obj.getInt("id"),
                                tradeNo = obj.optString("trade_no", ""),
                                orderAmount = obj.optInt("order_amount", 0),
                                getAmount = obj.optInt("get_amount", 0),
                                createdAt = obj.optLong("created_at", 0L),
                            ))
                        }
                    }
                }
                // Returned as a Pair: first the records on this page, second the total reported by
                // the server, which can exceed the page size.
                logs to total
            }
        }

    /**
     * Fetches traffic records, mapping u and d to upload and download and record_at to the
     * timestamp. The list is returned newest first.
     */
    suspend fun fetchTrafficLog(authorization: String): List<TrafficLog> =
        withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/stat/getTrafficLog")
                .header("authorization", authorization)
                .get()
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                val root = JSONObject(body)
                // return@withContext leaves the whole call with an empty list when data is absent,
                // skipping the sort below; use still closes the response on this early exit.
                val arr = root.optJSONArray("data") ?: return@withContext emptyList()
                buildList {
                    for (i in 0 until arr.length()) {
                        val obj = arr.getJSONObject(i)
                        add(TrafficLog(
                            upload = obj.optLong("u", 0L),
                            download = obj.optLong("d", 0L),
                            recordAt = obj.optLong("record_at", 0L),
                            serverRate = obj.optDouble("server_rate", 1.0).toFloat(),
                        ))
                    }
                }.sortedByDescending { it.recordAt }
            }
        }

    /**
     * Lists logged-in sessions. data is an object keyed by session id, not an array, so each key
     * becomes sessionId and its value supplies ip, login time and user agent. The result is sorted
     * by loginAt, newest first.
     */
    suspend fun fetchActiveSessions(authorization: String): List<LoginDevice> =
        withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/getActiveSession")
                .header("authorization", authorization)
                .get()
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                // A missing data object means no sessions and returns an empty list rather than
                // throwing.
                val data = JSONObject(body).optJSONObject("data") ?: return@withContext emptyList()
                buildList {
                    val keys = data.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        // Entries whose value is not a JSON object are skipped instead of failing
                        // the list.
                        val obj = data.optJSONObject(key) ?: continue
                        add(LoginDevice(
                            sessionId = key,
                            ip = obj.optString("ip", ""),
                            loginAt = obj.optLong("login_at", 0L),
                            userAgent = obj.optString("ua", ""),
                        ))
                    }
                }.sortedByDescending { it.loginAt }
            }
        }

    /**
     * Removes one session by the id that fetchActiveSessions exposes as sessionId, returning the
     * server's data flag.
     */
    suspend fun removeActiveSession(authorization: String, sessionId: String): Boolean =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply { put("session_id", sessionId) }
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/removeActiveSession")
                .header("authorization", authorization)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                JSONObject(body).optBoolean("data", false)
            }
        }

    /**
     * Lists tickets without their messages. Each entry goes through parseTicket, so an entry
     * without id fails the whole call.
     */
    suspend fun fetchTickets(authorization: String): List<Ticket> =
        withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/ticket/fetch")
                .header("authorization", authorization)
                .get()
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                val arr = JSONObject(body).optJSONArray("data") ?: throw V2boardException("Unexpected server response")
                buildList {
                    for (i in 0 until arr.length()) {
                        add(parseTicket(arr.getJSONObject(i)))
                    }
                }
            }
        }

    /**
     * Opens a ticket with subject, level and first message as a JSON body and returns the server's
     * data flag.
     */
    suspend fun createTicket(
        authorization: String,
        subject: String,
        level: Int,
        message: String,
    ): Boolean =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply {
                put("subject", subject)
                put("level", level)
                put("message", message)
            }
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/ticket/save")
                .header("authorization", authorization)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                JSONObject(body).optBoolean("data", false)
            }
        }

    /**
     * Fetches one ticket with its message thread. It uses the same ticket/fetch endpoint as
     * fetchTickets with an id query parameter, and here data is read as one object rather than an
     * array.
     */
    suspend fun fetchTicketDetail(authorization: String, id: Int): Ticket =
        withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/ticket/fetch?id=$id")
                .header("authorization", authorization)
                .get()
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                val data = JSONObject(body).optJSONObject("data") ?: throw V2boardException("Unexpected server response")
                // Messages come from the ticket's "message" array; if that array is absent, the
                // ticket is returned with an empty list. Each message requires id, and is_me
                // defaults to false.
                val messages = buildList {
                    val arr = data.optJSONArray("message")
                    if (arr != null) {
                        for (i in 0 until arr.length()) {
                            val obj = arr.getJSONObject(i)
                            add(TicketMessage(
                                id = obj.getInt("id"),
                                userId = obj.optInt("user_id", 0),
                                ticketId = obj.optInt("ticket_id", 0),
                                message = obj.optString("message", ""),
                                createdAt = obj.optLong("created_at", 0L),
                                isMe = obj.optBoolean("is_me", false),
                            ))
                        }
                    }
                }
                // parseTicket builds the ticket's own fields and copy attaches the messages, so
                // the header fields are parsed the same way as in fetchTickets.
                parseTicket(data).copy(messages = messages)
            }
        }

    /**
     * Posts a reply to the ticket with this id and returns the server's data flag.
     */
    suspend fun replyTicket(authorization: String, id: Int, message: String): Boolean =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply {
                put("id", id)
                put("message", message)
            }
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/ticket/reply")
                .header("authorization", authorization)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                JSONObject(body).optBoolean("data", false)
            }
        }

    /**
     * Closes the ticket with this id and returns the server's data flag.
     */
    suspend fun closeTicket(authorization: String, id: Int): Boolean =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply { put("id", id) }
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/ticket/close")
                .header("authorization", authorization)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                JSONObject(body).optBoolean("data", false)
            }
        }

    /**
     * Reads invite codes and the invite statistics array from invite/fetch and bundles them into
     * InviteData.
     */
    suspend fun fetchInviteData(authorization: String): InviteData =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/invite/fetch")
                .header("authorization", authorization)
                .get()
                .build()
            client.newCall(request).execute().use { response ->
                val body = response.body.string()
                if (!response.isSuccessful) throw V2boardException(parseErrorMessage(body, response.code))
                val data = JSONObject(body).optJSONObject("data") ?: throw V2boardException("Unexpected server response")
                // A missing codes array gives an empty list. Each code requires id, and its other
                // fields take defaults.
                val codes = buildList {
                    val arr = data.optJSONArray("codes")
                    if (arr != null) {
                        for (i in 0 until arr.length()) {
                            val obj = arr.getJSONObject(i)
                            add(InviteCode(
                                id = obj.getInt("id"),
                                code = obj.optString("code", ""),
                                status = obj.optInt("status", 0),
                                createdAt = obj.optLong("created_at", 0L),
                                updatedAt = obj.optLong("updated_at", 0L),
                            ))
                        }
                    }
                }
                val statArr = data.optJSONArray("stat")
                // The invite stat is positional. Indices 0 to 4 map to registered users, total
                // commission, pending commission, commission rate and commission balance. With
                // fewer than five entries, every field is reported as zero instead of mixing real
                // and default values.
                val stat = if (statArr != null && statArr.length() >= 5) {
                    InviteStat(
                        registeredCount = statArr.optInt(0, 0),
                        commissionTotal = statArr.optInt(1, 0),
                        commissionPending = statArr.optInt(2, 0),
                        commissionRate = statArr.optInt(3, 0),
                        commissionBalance = statArr.optInt(4, 0),
                    )
                } else {
                    InviteStat(0, 0, 0, 0, 0)
                }
                InviteData(codes = codes, stat = stat)
            }
        }

    /**
     * Asks the server to create a new invite code with a bodiless GET to invite/save. Only the
     * server's data flag comes back here, not the new code.
     */
    suspend fun generateInviteCode(authorization: String): Boolean =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/invite/save")
                .header("authorization", authorization)
                .get()
                .build()
            client.newCall(request).execute().use { response ->
                val body = response.body.string()
                if (!response.isSuccessful) throw V2boardException(parseErrorMessage(body, response.code))
                JSONObject(body).optBoolean("data", false)
            }
        }

    /**
     * Changes the password with the old and new values in a JSON body and returns the server's
     * data flag.
     */
    suspend fun changePassword(authorization: String, oldPassword: String, newPassword: String): Boolean =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply {
                put("old_password", oldPassword)
                put("new_password", newPassword)
            }
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/changePassword")
                .header("authorization", authorization)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                JSONObject(body).optBoolean("data", false)
            }
        }

    /**
     * Requests an email verification code. This is a passport endpoint, so no authorization header
     * is sent.
     */
    suspend fun sendEmailVerify(email: String, isForget: Boolean = false, recaptchaData: String? = null): Boolean =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply {
                put("email", email)
                // isforget is sent as the integer 1 or 0, not as a JSON boolean, and
                // recaptcha_data is added only when non-blank.
                put("isforget", if (isForget) 1 else 0)
                if (!recaptchaData.isNullOrBlank()) put("recaptcha_data", recaptchaData)
            }
            val req = Request.Builder()
                .url(resolveUrl("/api/v1/passport/comm/sendEmailVerify"))
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                JSONObject(body).optBoolean("data", false)
            }
        }

    /**
     * Redeems a gift card code. Unlike most calls here, the result fields sit at the top level of
     * the JSON, next to data.
     */
    suspend fun redeemGiftCard(authorization: String, giftCard: String): GiftCardRedeemResult =
        withContext(Dispatchers.IO) {
            val json = JSONObject().apply { put("giftcard", giftCard) }
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/redeemgiftcard")
                .header("authorization", authorization)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .build()
            try {
                client.newCall(req).execute().use { resp ->
                    val body = resp.body.string()
                    if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                    val root = JSONObject(body)
                    // success comes from data via optBoolean, and type and value default to 0 when
                    // absent.
                    GiftCardRedeemResult(
                        success = root.optBoolean("data", false),
                        type = root.optInt("type", 0),
                        value = root.optInt("value", 0),
                    )
                }
            } catch (e: IOException) {
                throw V2boardException("Network error: ${e.message}")
            }
        }

    /**
     * Calls the same getSubscribe endpoint as fetchUserSubscription but keeps only subscribe_url,
     * which is null when absent or blank. A body that is not JSON gives "Unexpected server
     * response".
     */
    suspend fun fetchSubscribe(authorization: String): SubscribeInfo =
        withContext(Dispatchers.IO) {
            val req = Request.Builder()
                .url("${base.trimEnd('/')}/api/v1/user/getSubscribe")
                .header("authorization", authorization)
                .get()
                .build()
            client.newCall(req).execute().use { resp ->
                val body = resp.body.string()
                if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
                val data = try {
                    JSONObject(body).optJSONObject("data")
                } catch (e: Exception) {
                    null
                } ?: throw V2boardException("Unexpected server response")
                SubscribeInfo(
                    subscribeUrl = data.optText("subscribe_url")
                        .takeIf { it.isNotBlank() },
                )
            }
        }

    /**
     * Builds a subscription link locally, without a request. A null or blank path uses the default
     * subscribe path, a relative path is joined to the base, and an absolute http(s) path replaces
     * the base. The token and a fixed flag parameter are then appended. For example, with path
     * "sub" the result is the base, then "/sub?token=", the token and the flag.
     */
    fun subscriptionUrl(token: String, path: String? = null): String {
        val safePath = normalizePath(path)
        return if (safePath.startsWith("http://") || safePath.startsWith("https://")) {
            appendToken(safePath, token)
        } else {
            appendToken("${base.trimEnd('/')}$safePath", token)
        }
    }

    /**
     * Reads the guest config that decides whether registration needs an email code and recaptcha.
     * No authorization header is sent.
     */
    suspend fun fetchEmailVerifyConfig(): EmailVerifyConfig = withContext(Dispatchers.IO) {
        val req = Request.Builder()
            .url(resolveUrl("/api/v1/guest/comm/config"))
            .get()
            .build()
        client.newCall(req).execute().use { resp ->
            val body = resp.body.string()
            if (!resp.isSuccessful) throw V2boardException(parseErrorMessage(body, resp.code))
            val data = JSONObject(body).optJSONObject("data")
            // Each flag is true only when the value is exactly 1. A missing data object or key
            // leaves both flags false and the site key null, so an empty config does not make this
            // call throw.
            val isEmailVerify = data?.optInt("is_email_verify", 0) == 1
            val isRecaptcha = data?.optInt("is_recaptcha", 0) == 1
            val siteKey = data?.optText("recaptcha_site_key")?.takeIf { it.isNotBlank() }
            EmailVerifyConfig(isEmailVerify, isRecaptcha, siteKey)
        }
    }

    /**
     * Asks the server whether a newer Android build exists for this version code, channel and
     * optional ABI. Unlike the other calls, the token goes in the query string and no
     * authorization header is used.
     */
    suspend fun fetchAndroidUpdate(
        token: String,
        versionCode: Long,
        channel: String = "stable",
        abi: String? = null,
    ): AndroidUpdateInfo = withContext(Dispatchers.IO) {
        // The URL is assembled with HttpUrl.Builder, so each query value is percent-encoded, and
        // abi is added only when non-blank. A base that does not parse as a URL stops the call
        // with "Invalid update endpoint URL".
        val url = "${base.trimEnd('/')}/api/v1/client/app/getVersion".toHttpUrlOrNull()
            ?.newBuilder()
            ?.addQueryParameter("token", token)
            ?.addQueryParameter("platform", "android")
            ?.addQueryParameter("channel", channel)
            ?.addQueryParameter("current_version_code", versionCode.toString())
            ?.apply {
                if (!abi.isNullOrBlank()) {
                    addQueryParameter("abi", abi)
                }
            }
            ?.build()
            ?: throw V2boardException("Invalid update endpoint URL")
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        client.newCall(request).execute().use { response ->
            fun JSONObject?.parseBoolean(key: String, default: Boolean): Boolean {
                // A missing object or key gives the default. Booleans pass through, numbers are
                // true when non-zero, strings are true for "true" in any case or for "1", and any
                // other type gives the default. For example "0" and "yes" both give false.
                val value = this?.opt(key) ?: return default
                return when (value) {
                    is Boolean -> value
                    is Number -> value.toInt() != 0
                    is String -> value.equals("true", ignoreCase = true) || value == "1"
                    else -> default
                }
            }

            val body = response.body.string()
            if (!response.isSuccessful) {
                throw V2boardException(parseErrorMessage(body, response.code))
            }
            val root = JSONObject(body)
            // Only data is required. latest, policy and comparison are each optional objects and
            // fall back to null or default values below.
            val data = root.optJSONObject("data") ?: throw V2boardException("Unexpected server response")
            val latestJson = data.optJSONObject("latest")
            val latest = latestJson?.let {
                val versionName = it.optText("version_name").takeIf { value -> value.isNotBlank() }
                // -1 marks a missing or non-numeric version_code. latest is therefore null unless
                // the server gives both a non-blank version_name and a version code of 0 or more.
                val latestVersionCode = it.optLong("version_code", -1L)
                if (versionName == null || latestVersionCode < 0L) {
                    null
                } else {
                    AndroidLatestPackage(
                        versionName = versionName,
                        versionCode = latestVersionCode,
                        abi = it.optText("abi").takeIf { value -> value.isNotBlank() },
                        downloadUrl = it.optText("download_url").takeIf { value -> value.isNotBlank() },
                        fileName = it.optText("file_name").takeIf { value -> value.isNotBlank() },
                        fileSize = it.optLongOrNull("file_size"),
                        publishedAt = it.optLongOrNull("published_at"),
                        sha256 = it.optText("sha256").takeIf { value -> value.isNotBlank() },
                    )
                }
            }
            val policyJson = data.optJSONObject("policy")
            val comparisonJson = data.optJSONObject("comparison")
            // channel falls back to the requested channel when the server omits it or sends it
            // blank, and platform defaults to "android". A missing policy gives minSupportedCode
            // 0, and missing policy or comparison objects leave their forceUpdate flags false.
            AndroidUpdateInfo(
                platform = data.optString("platform", "android"),
                channel = data.optString("channel", channel).ifBlank { channel },
                requestedAbi = data.optText("requested_abi").takeIf { it.isNotBlank() },
                latest = latest,
                policy = AndroidUpdatePolicy(
                    minSupportedCode = policyJson?.optLong("min_supported_code", 0L) ?: 0L,
                    forceUpdate = policyJson.parseBoolean("force_update", default = false),
                    releaseNotes = policyJson?.optText("release_notes")?.takeIf { it.isNotBlank() },
                ),
                comparison = AndroidUpdateComparison(
                    currentVersionCode = comparisonJson?.optLongOrNull("current_version_code"),
                    hasUpdate = comparisonJson.parseBoolean("has_update", default = false),
                    forceUpdate = comparisonJson.parseBoolean("force_update", default = false),
                ),
                message = data.optText("message").takeIf { it.isNotBlank() },
            )
        }
    }

    /**
     * Posts the credentials as JSON without an authorization header and requires a non-blank token
     * in data. auth_data is passed through as given, as an empty string when absent, and is_admin
     * defaults to false.
     */
    private suspend fun requestAuth(
        endpoint: String,
        email: String,
        password: String,
        inviteCode: String?,
        emailCode: String? = null,
        recaptchaData: String? = null,
    ): V2boardAuthResult = withContext(Dispatchers.IO) {
        val json = JSONObject().apply {
            put("email", email)
            put("password", password)
            if (!inviteCode.isNullOrBlank()) put("invite_code", inviteCode)
            if (!emailCode.isNullOrBlank()) put("email_code", emailCode)
            if (!recaptchaData.isNullOrBlank()) put("recaptcha_data", recaptchaData)
        }
        val request = Request.Builder()
            .url(resolveUrl(endpoint))
            .post(json.toString().toRequestBody("application/json".toMediaType()))
            .build()

        client.newCall(request).execute().use { response ->
            val body = response.body.string()
            if (!response.isSuccessful) throw V2boardException(parseErrorMessage(body, response.code))
            val data = JSONObject(body).optJSONObject("data")
                ?: throw V2boardException("Unexpected server response")
            // A 2xx response whose token is absent, JSON null or blank is rejected, so a returned
            // result always carries a token.
            val token = data.optText("token")
            if (token.isBlank()) throw V2boardException("Empty token in server response")
            V2boardAuthResult(
                token,
                data.optText("auth_data"),
                data.optBoolean("is_admin", false),
            )
        }
    }

    /**
     * Joins a path to the base, adding a leading slash when missing, so "api/v1/x" and "/api/v1/x"
     * give the same URL. The base never ends with a slash, so the join never doubles one.
     */
    private fun resolveUrl(path: String): String {
        val safePath = if (path.startsWith("/")) path else "/$path"
        return base.trimEnd('/') + safePath
    }

    /**
     * Uses "&" when the URL already has a query and "?" otherwise, then adds the token as given
     * and the fixed flag parameter. For example, a URL ending in "?a=1" gets "&token=" plus the
     * token, while one without a query gets "?token=".
     */
    private fun appendToken(url: String, token: String): String {
        val flagParam = "flag=clashmeta"
        val separator = if (url.contains("?")) "&" else "?"
        return "$url${separator}token=$token&$flagParam"
    }

    companion object {
        /**
         * Read once from HttpClientFactory into the companion, so every instance built without an
         * explicit client shares this one OkHttpClient and its connection pool.
         */
        private val defaultClient = HttpClientFactory.defaultClient
    }

    private fun normalizeBase(raw: String): String {
        val trimmed = raw.trim()
        if (trimmed.isEmpty()) throw V2boardException("Base URL is empty")
        val withScheme = when {
            trimmed.startsWith("http://") || trimmed.startsWith("https://") -> trimmed
            else -> "https://$trimmed"
        }
        return withScheme.toHttpUrlOrNull()?.toString()?.trimEnd('/')
            ?: throw V2boardException("Invalid base URL")
    }

    /**
     * Null or blank falls back to the default subscribe path, and a missing leading slash is
     * added, so "sub" becomes "/sub". An absolute http(s) URL is kept as it is.
     */
    private fun normalizePath(raw: String?): String {
        // Trimming happens before the blank check, so a path made only of spaces also falls back
        // to the default.
        val normalized = raw?.trim().orEmpty().ifBlank { "/api/v1/client/subscribe" }
        return if (normalized.startsWith("/") || normalized.startsWith("http://") || normalized.startsWith("https://")) normalized else "/$normalized"
    }

    /**
     * optString without Android's "null" text for a JSON null: absent and JSON null both give "".
     */
    private fun JSONObject.optText(key: String): String =
        if (isNull(key)) "" else optString(key)

    /**
     * isNull is true both for a missing key and for JSON null, and both give null. A present value
     * that is not numeric is read by optInt as 0, not null.
     */
    private fun JSONObject.optIntOrNull(key: String): Int? =
        if (isNull(key)) null else optInt(key)

    /**
     * Same rule for Long values: missing or JSON null gives null, and anything else goes through
     * optLong with its default of 0.
     */
    private fun JSONObject.optLongOrNull(key: String): Long? =
        if (isNull(key)) null else optLong(key)

    /**
     * Accepts a number, truncated by toInt, or a numeric string such as "1". A non-numeric string,
     * null or any other type gives 0.
     */
    private fun parseCheckoutType(raw: Any?): Int = when (raw) {
        is Number -> raw.toInt()
        is String -> raw.toIntOrNull() ?: 0
        else -> 0
    }

    /**
     * Builds the exception text for a non-2xx response, preferring the message field of a JSON
     * body, then the raw body, then a generic text. For example, status 422 with message "Email
     * taken" gives "HTTP 422: Email taken". A plain-text body is included as is, and an empty body
     * with status 500 gives "Request failed (500)".
     */
    private fun parseErrorMessage(body: String, statusCode: Int): String {
        // Parse failures are swallowed so that a non-JSON body still falls through to the raw-body
        // case.
        val fromJson = try {
            JSONObject(body).optText("message").takeIf { it.isNotBlank() }
        } catch (e: Exception) {
            null
        }
        val raw = (fromJson ?: body.takeIf { it.isNotBlank() })
        return raw?.let { "HTTP $statusCode: $it" } ?: "Request failed ($statusCode)"
    }

    /**
     * Maps the ticket fields shared by the list and detail calls. id is required and getInt throws
     * without it, while the other fields default to 0 or an empty string; messages is not set
     * here.
     */
    private fun parseTicket(obj: JSONObject): Ticket {
        return Ticket(
            id = obj.getInt("id"),
            userId = obj.optInt("user_id", 0),
            subject = obj.optString("subject", ""),
            level = obj.optInt("level", 0),
            status = obj.optInt("status", 0),
            createdAt = obj.optLong("created_at", 0L),
            updatedAt = obj.optLong("updated_at", 0L),
        )
    }

    // Picks a payment link out of a checkout response; relative links are joined to the panel base.
    fun extractPaymentUrl(raw: Any?): String? {
        // A string is used when non-blank. JSON null, booleans and a missing value give null, and
        // numbers and arrays use their text form.
        val resolved = when (raw) {
            is String -> raw.takeIf { it.isNotBlank() }
            is org.json.JSONObject -> {
                val candidateKeys = listOf(
                    "url", "payment_url", "redirect_url", "link", "qr_code",
                    "checkout_url", "pay_url", "code_url", "cashier_url", "h5_url",
                )
                // Keys are tried in this order and the first non-blank one wins, so an object
                // holding both url and qr_code yields url.
                candidateKeys.firstNotNullOfOrNull { key ->
                    raw.optText(key).takeIf { it.isNotBlank() }
                } ?: run {
                    // Fallback when none of the keys holds text: the object's text form is kept
                    // only if it starts with "http".
                    val asString = raw.toString()
                    if (asString.startsWith("http")) asString else null
                }
            }
            null, JSONObject.NULL, is Boolean -> null
            else -> raw.toString().takeIf { it.isNotBlank() }
        }
        return normalizePaymentUrl(resolved)
    }

    /**
     * Trims and resolves a link against the base. A value containing "://" is kept, one starting
     * with "/" is appended to the base, and any other is appended after an added slash. For
     * example "pay/7" and "/pay/7" both become the base followed by "/pay/7", and null or blank
     * gives null.
     */
    private fun normalizePaymentUrl(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        val value = raw.trim()
        return when {
            value.contains("://") -> value
            value.startsWith("/") -> base.trimEnd('/') + value
            else -> base.trimEnd('/') + "/" + value
        }
    }
}
