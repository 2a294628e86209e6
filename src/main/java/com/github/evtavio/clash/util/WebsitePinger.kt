/*
 * Picks a reachable domain by timing a TCP connect plus TLS handshake against each candidate in
 * parallel, and keeps the resulting URL in one in-memory cache entry for a fixed age.
 * findFastestDomain runs tlsPing for every domain and takes the lowest successful latency.
 * findAndCacheFastestUrl turns that domain into a URL and timestamps it. getFastestUrl and warmUp
 * read the cache first, while clearCache and forceRefresh null it.
 */
package com.github.evtavio.clash.util

import java.net.InetSocketAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

object WebsitePinger {
    private const val TAG = "WebsitePinger"
    /**
     * An entry is valid while its age is strictly below 2*60*60*1000 = 7,200,000 ms, so at exactly
     * 7,200,000 ms it counts as expired.
     */
    private const val CACHE_VALIDITY_MS = 2 * 60 * 60 * 1000L // 2小时

    data class PingResult(
        val domain: String,
        val latencyMs: Long,
        val success: Boolean,
    )

    /**
     * Volatile so a URL written on one IO thread is seen by readers on others; concurrent
     * refreshes are not serialized, and the last write wins.
     */
    @Volatile
    private var cacheEntry: CacheEntry? = null

    data class CacheEntry(
        val url: String,
        val timestamp: Long,
    )

    /** 清除延迟测试缓存 */
    fun clearCache() {
        cacheEntry = null
    }

    /**
     * 并行检测所有域名延迟（TLS 握手时间），返回最快域名。
     * 失败的域名跳过；全部失败时返回列表随机域名。
     *
     * @param domains 待测试的域名列表，默认使用 [OfficialWebsites.DOMAINS]
     * @param port 测试端口，默认 443
     * @param timeoutMs 单个域名超时，默认 3000ms
     */
    suspend fun findFastestDomain(
        domains: List<String> = OfficialWebsites.DOMAINS,
        port: Int = 443,
        timeoutMs: Long = 3000L,
    ): String = withContext(Dispatchers.IO) {
        // With no candidates the result is an empty string, which findAndCacheFastestUrl still
        // passes to buildUrl and caches.
        if (domains.isEmpty()) return@withContext ""

        // Each domain gets its own async child, so total time is roughly the slowest single ping,
        // bounded by its timeout.
        val results: List<PingResult> =
            domains
                .map { domain ->
                    async { tlsPing(domain, port, timeoutMs) }
                }
                .awaitAll()

        // Failures are filtered out; on equal latency the earlier domain in the list wins.
        val fastest =
            results
                .filter { it.success }
                .minByOrNull { it.latencyMs }

        return@withContext if (fastest != null) {
            fastest.domain
        } else {
            // When every ping fails, a uniformly random candidate is returned instead of an error.
            domains[Random.nextInt(domains.size)]
        }
    }

    /**
     * 对单个域名执行 TLS 握手延迟测试。
     *
     * 测量 TCP 连接 → TLS 握手完成的总时间。
     */
    suspend fun tlsPing(
        domain: String,
        port: Int = 443,
        timeoutMs: Long = 3000L,
    ): PingResult = withContext(Dispatchers.IO) {
        // Latency spans connect plus handshake: for example, a connect finishing at 40 ms and a
        // handshake at 120 ms yields 120.
        val startTime = System.currentTimeMillis()
        var socket: Socket? = null

        try {
            socket = Socket()
            // The same timeout bounds connect and later blocking reads, so a stalled handshake
            // throws instead of hanging.
            socket.soTimeout = timeoutMs.toInt()
            socket.connect(InetSocketAddress(domain, port), timeoutMs.toInt())

            val sslFactory = SSLSocketFactory.getDefault() as SSLSocketFactory
            val sslSocket =
                sslFactory.createSocket(socket, domain, port, true) as SSLSocket
            return@withContext sslSocket.use {
                it.soTimeout = timeoutMs.toInt()
                it.startHandshake()

                val latency = System.currentTimeMillis() - startTime
                PingResult(domain, latencyMs = latency, success = true)
            }
        } catch (e: Exception) {
            // Any exception, including timeout, name lookup or certificate errors, becomes an
            // unsuccessful result.
            return@withContext PingResult(domain, latencyMs = Long.MAX_VALUE, success = false)
        } finally {
            try {
                // Closes the plain socket even when connect failed before the SSL wrapper existed;
                // errors on close are ignored.
                socket?.close()
            } catch (e: Exception) {
            }
        }
    }

    /** 获取缓存的最快 URL（不触发网络请求） */
    fun getCachedFastestUrl(): String? {
        val cache = cacheEntry ?: return null
        val now = System.currentTimeMillis()
        return if (now - cache.timestamp < CACHE_VALIDITY_MS) {
            cache.url
        } else {
            null
        }
    }

    /** 判断缓存是否有效 */
    fun isCacheValid(): Boolean {
        val cache = cacheEntry ?: return false
        return System.currentTimeMillis() - cache.timestamp < CACHE_VALIDITY_MS
    }

    /** 获取最快 URL（优先缓存，缓存无效时实时测试）。 */
    suspend fun getFastestUrl(): String =
        getCachedFastestUrl() ?: findAndCacheFastestUrl()

    /** 强制重新测试并更新缓存 */
    suspend fun forceRefresh(): String {
        // Because the cache is cleared first, a getFastestUrl running during this test also misses
        // and starts its own round.
        cacheEntry = null
        return findAndCacheFastestUrl()
    }

    /** 后台预热缓存：缓存无效时测试一次 */
    suspend fun warmUp() {
        getFastestUrl()
    }

    suspend fun findAndCacheFastestUrl(): String {
        val domain = findFastestDomain()
        val url = OfficialWebsites.buildUrl(domain)
        // The timestamp is taken after the ping round ends, so validity counts from then.
        cacheEntry = CacheEntry(url = url, timestamp = System.currentTimeMillis())
        return url
    }
}
