/*
 * Holds name, credentials, licensed states and specialties as one ProviderPayload variant; photo,
 * description and extra details are nullable.
 */
package com.fendetra.patientapp.core.redux.state.models.providerprofile

data class PhysicianProviderPayload(
    val firstName: String,
    val lastName: String,
    val title: String,
    val credentials: String,
    val licensedStates: List<LicensedState>,
    val specialties: List<String>,
    val photoURI: String?,
    val description: String?,
    val additionalData: List<ProviderDetail>?
): ProviderPayload
