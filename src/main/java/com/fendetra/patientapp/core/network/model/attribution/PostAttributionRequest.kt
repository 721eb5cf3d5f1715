package com.fendetra.patientapp.core.network.model.attribution

/**
 * Carries the referrer code, version and active flag sent when posting an attribution.
 */
data class PostAttributionRequest(
    val referrerCode: String,
    val version: Int,
    val active: Boolean
)
