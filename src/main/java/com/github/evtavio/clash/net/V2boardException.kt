package com.github.evtavio.clash.net

/**
 * A panel error with a message fit to show. Not an IOException, so the network-error rewrapping in
 * V2boardClient lets it pass through unchanged.
 */
class V2boardException(message: String) : Exception(message)
