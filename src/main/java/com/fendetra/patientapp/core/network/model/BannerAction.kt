/*
 * Holds a banner action's title, target URL and optional query parameters.
 */
package com.fendetra.patientapp.core.network.model

data class BannerAction(
    val title: String,
    val url: String,
    val queryParameters: List<String>? = null
)
