/*
 * Pairs an IP address string with a prefix length, as in CIDR notation.
 */
package com.github.evtavio.clash.service.util

data class IPNet(val ip: String, val prefix: Int)
