package com.github.evtavio.clash.core.model

/**
 * A proxy group of the loaded configuration: its members in order and the one in use ([now]).
 * [type] is the configuration's own word (select, url-test, fallback, load-balance...); only a
 * "select" group takes a choice.
 */
data class ProxyGroup(val name: String, val type: String, val proxies: List<Proxy>, val now: String)

/**
 * A member of a group: a proxy, another group, DIRECT or REJECT, with its configured type and the
 * last delay test's result ([delay] ms; 0 when the test failed, null before any test).
 */
data class Proxy(val name: String, val type: String, val delay: Int? = null)
