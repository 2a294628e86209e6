package com.github.evtavio.clash.util

/** The hosts of the official website, tried by [WebsitePinger]. */
object OfficialWebsites {
    // Placeholder hosts (.invalid never resolves): the first commit names none.
    val DOMAINS: List<String> = listOf("www.example.invalid")

    fun buildUrl(domain: String): String = "https://$domain"
}
