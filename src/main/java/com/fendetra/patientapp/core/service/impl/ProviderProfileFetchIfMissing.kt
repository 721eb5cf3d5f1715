package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.ProviderProfileState
import io.reactivex.functions.Consumer

/**
 * If the provider with the given {@code id} is neither in the state nor currently being fetched,
 * marks it as fetching and requests it from the v3 or v2 provider API.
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
            service.updateState(ProviderProfileServiceImpl.FetchProvider(id))
            // The flag selects the v3 API; when it is false, v2 is used.
            if (streamsEnabled) {
                service.providerApi.getV3(id)
            } else if (!streamsEnabled) {
                service.providerApi.getV2(id)
            }
        }
    }
}
