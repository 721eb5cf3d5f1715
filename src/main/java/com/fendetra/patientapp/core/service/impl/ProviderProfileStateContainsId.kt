/*
 * Maps each profile state to whether the provider with the given id is loaded. A provider that is
 * only being fetched counts as absent.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.ProviderProfileState
import io.reactivex.functions.Function

internal class ProviderProfileStateContainsId(private val id: String) : Function<ProviderProfileState, Boolean> {
    override fun apply(state: ProviderProfileState): Boolean {
        return state.providers.containsKey(id)
    }
}
