/*
 * Maps string keys to provider profiles, alongside a set of keys marked as fetching; both start
 * empty.
 */
package com.fendetra.patientapp.core.redux.state

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile

data class ProviderProfileState(
    val providers: Map<String, ProviderProfile> = emptyMap(),
    val fetching: Set<String> = emptySet()
)
