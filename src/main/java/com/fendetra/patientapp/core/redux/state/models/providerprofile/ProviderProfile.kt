/*
 * Sealed root for provider profiles, so when-expressions over it can be exhaustive.
 */
package com.fendetra.patientapp.core.redux.state.models.providerprofile

sealed interface ProviderProfile
