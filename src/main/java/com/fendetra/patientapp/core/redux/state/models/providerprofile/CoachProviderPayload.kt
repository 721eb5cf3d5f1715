/*
 * Same fields as the clinical ops payload plus an optional description; only names are required.
 */
package com.fendetra.patientapp.core.redux.state.models.providerprofile

data class CoachProviderPayload(
    val firstName: String,
    val lastName: String,
    val title: String?,
    val photoURI: String?,
    val description: String?
): ProviderPayload
