/*
 * ProviderPayload with required names and a nullable title, but no photo or description.
 */
package com.fendetra.patientapp.core.redux.state.models.providerprofile

data class GeneralOpsProviderPayload(
    val firstName: String,
    val lastName: String,
    val title: String?,
): ProviderPayload
