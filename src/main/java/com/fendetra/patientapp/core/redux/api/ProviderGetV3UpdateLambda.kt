/*
 * Stores a provider fetched by the V3 action through the lazily created ProviderProfileService.
 */
package com.fendetra.patientapp.core.redux.api

import io.reactivex.Completable
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2

class ProviderGetV3UpdateLambda(private val api: ProviderApi, private val id: String) : (ProviderProfileV2) -> Completable {
    override fun invoke(model: ProviderProfileV2): Completable {
        // Returns updateFromGet's Completable as is, using the same ProviderProfileV2 model type
        // as the V2 path.
        return api.lazyProviderProfileService.value.updateFromGet(id, model)
    }
}
