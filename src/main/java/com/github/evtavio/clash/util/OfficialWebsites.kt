package com.github.evtavio.clash.util

/** The hosts of the official website, tried by [WebsitePinger]. */
object OfficialWebsites {
    // Placeholder hosts (.invalid never resolves): no official host is configured.
    val DOMAINS: List<String> = listOf("www.example.invalid")

    fun buildUrl(domain: String): String = "https://$domain"
}
