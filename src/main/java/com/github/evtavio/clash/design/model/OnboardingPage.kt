/*
 * One onboarding page: resource ids, an accent colour and optional badge and detail texts.
 */
package com.github.evtavio.clash.design.model

data class OnboardingPage(
    val iconRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val accentColor: Int,
    val badgeText: String?,
    val detailText: String? = null,
)
