package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.ProviderProfileState
import io.reactivex.functions.Consumer

/**
 * If the provider with the given {@code id} is neither loaded nor being fetched, the service is asked to fetch it.
 */
internal class FetchProviderIfMissing(
    private val id: String,
    private val service: ProviderProfileServiceImpl
) : Consumer<ProviderProfileState> {
    override fun accept(state: ProviderProfileState) {
        val providers = state.providers
        val fetching = state.fetching
        // Both collections are checked so that an id already in flight is not fetched again.
        if (!providers.containsKey(id) && !fetching.contains(id)) {
            // Marking the id and choosing the API are left to fetchProvider.
            service.fetchProvider(id)
        }
    }
}
