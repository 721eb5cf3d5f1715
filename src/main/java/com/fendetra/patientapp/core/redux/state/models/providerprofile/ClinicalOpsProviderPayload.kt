/*
 * ProviderPayload with required first and last names; title and photo URI may be null.
 */
package com.fendetra.patientapp.core.redux.state.models.providerprofile

data class ClinicalOpsProviderPayload(
    val firstName: String,
    val lastName: String,
    val title: String?,
    val photoURI: String?
): ProviderPayload
