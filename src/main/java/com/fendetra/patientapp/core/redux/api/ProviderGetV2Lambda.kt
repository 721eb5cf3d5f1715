/*
 * Network action that fetches a provider from the V2 endpoint and stores it on success.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.service.NetworkCall
import kotlin.Unit

class ProviderGetV2Lambda(private val api: ProviderApi, private val id: String) : (NetworkCall) -> Unit {
    override fun invoke(networkCall: NetworkCall) {
        // No request id is passed here, unlike the profile flow; errors go to api.error with this
        // networkCall.
        api.target.getV2(id)
            .subscribe(
                api.success(ProviderGetV2UpdateLambda(api, id)),
                api.error(networkCall)
            )
    }
}
