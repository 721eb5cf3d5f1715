package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2

class ProviderGetV3UpdateLambda(private val api: ProviderApi, private val id: String) : (ProviderProfileV2) -> ProviderProfileV2? {
    /**
     * Has the same body as the V2 update lambda. Editing one leaves the other unchanged.
     */
    override fun invoke(model: ProviderProfileV2): ProviderProfileV2? {
        return api.lazyProviderProfileService.value.updateFromGet(id, model)
    }
}
