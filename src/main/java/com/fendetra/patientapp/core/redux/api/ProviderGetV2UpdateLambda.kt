package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2

class ProviderGetV2UpdateLambda(private val api: ProviderApi, private val id: String) : (ProviderProfileV2) -> ProviderProfileV2? {
    /**
     * Passes updateFromGet's nullable result straight through. The service is created on first
     * use.
     */
    override fun invoke(model: ProviderProfileV2): ProviderProfileV2? {
        return api.lazyProviderProfileService.value.updateFromGet(id, model)
    }
}
