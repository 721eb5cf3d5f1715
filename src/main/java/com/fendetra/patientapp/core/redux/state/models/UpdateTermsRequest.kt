/*
 * Carries three terms values; each may be null.
 */
package com.fendetra.patientapp.core.redux.state.models

data class UpdateTermsRequest(
    val androidEula: String?,
    val privacyPolicy: String?,
    val privacyPractices: String?,
)
