/*
 * Combines a ProviderRole with a ProviderPayload as one ProviderProfile variant.
 */
package com.fendetra.patientapp.core.redux.state.models.providerprofile

data class ProviderProfileV2(
    val role: ProviderRole,
    val payload: ProviderPayload
): ProviderProfile
