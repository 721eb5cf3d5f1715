/*
 * Serves as both ProviderProfile and ProviderPayload; only photoURI has a default, null.
 */
package com.fendetra.patientapp.core.redux.state.models.providerprofile

data class LegacyProviderProfile(
    val fullName: String,
    val npi: String,
    val specialty: String,
    val photoURI: String? = null,
): ProviderProfile, ProviderPayload
