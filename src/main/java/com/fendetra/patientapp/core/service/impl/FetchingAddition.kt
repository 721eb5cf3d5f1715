/*
 * Adds one id to a provider profile state's fetching set, producing a copy for the state holder.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.ProviderProfileState

internal class FetchingAddition(private val id: String) : (ProviderProfileState) -> ProviderProfileState {
    override fun invoke(state: ProviderProfileState) = state.copy(fetching = state.fetching + id)
}
