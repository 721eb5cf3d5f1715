package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.ProviderProfileState
import com.fendetra.patientapp.core.redux.api.GetProviderByIdRequest
import io.reactivex.functions.Consumer

/**
 * If the provider with the given {@code id} is neither in the state nor currently being fetched,
 * marks it as fetching and requests it from the provider API.
 */
internal class ProviderProfileFetchIfMissing(
    private val id: String,
    private val service: ProviderProfileServiceImpl
) : Consumer<Pair<ProviderProfileState, Boolean>> {
    override fun accept(params: Pair<ProviderProfileState, Boolean>) {
        val (state, streamsEnabled) = params

        val providers = state.providers
        val fetching = state.fetching
        // Both checks are needed. A provider still in flight is not yet in providers, so without
        // the fetching check it would be requested twice.
        if (!providers.containsKey(id) && !fetching.contains(id)) {
            // This is recorded before the API call, so the next check finds the id already in
            // flight.
            service.updateState(FetchingAddition(id))
            service.providerApi.getProviderById(id, GetProviderByIdRequest(streamsEnabled))
        }
    }
}
