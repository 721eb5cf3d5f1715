package com.fendetra.patientapp.core.redux.api

import io.reactivex.Completable
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2

class ProviderGetV2UpdateLambda(private val api: ProviderApi, private val id: String) : (ProviderProfileV2) -> Completable {
    /**
     * Passes updateFromGet's result straight through. The service is created on first
     * use.
     */
    override fun invoke(model: ProviderProfileV2): Completable {
        return api.lazyProviderProfileService.value.updateFromGet(id, model)
    }
}
