/*
 * Starts provider fetches by id. The request's behavioral-health flag picks the V3 or the V2
 * network action, and each action stores its result through the lazily created
 * ProviderProfileService. No scheduler is passed to Api, so Api's own default applies.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.api.target.ProviderApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.NetworkCall
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.RestRequestService
import kotlin.Lazy

class ProviderApi (
    val target: ProviderApiTarget,
    val lazyProviderProfileService: Lazy<ProviderProfileService>,
    lazyAuthService: Lazy<AuthService>,
    lazyRestRequestService: Lazy<RestRequestService>,
    logger: Logger
) : Api(lazyAuthService, lazyRestRequestService, logger) {

    /**
     * Fetches the provider from the newer endpoint when behavioral health is on, else the older one.
     */
    fun getProviderById(id: String, request: GetProviderByIdRequest) {
        // A true flag picks getV3 and a false flag picks getV2; both use the same id.
        NetworkCall(actions = if (request.isBehavioralHealthEnabled) ProviderGetV3Lambda(this, id) else ProviderGetV2Lambda(this, id))
    }
}
