/*
 * Network action that fetches a provider from the V3 endpoint and stores it on success.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.service.NetworkCall
import kotlin.Unit

class ProviderGetV3Lambda(private val api: ProviderApi, private val id: String) : (NetworkCall) -> Unit {
    override fun invoke(networkCall: NetworkCall) {
        // Success and error wiring match the V2 action; only the target call differs.
        api.target.getV3(id)
            .subscribe(
                api.success(ProviderGetV3UpdateLambda(api, id)),
                api.error(networkCall)
            )
    }
}
