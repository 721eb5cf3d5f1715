/*
 * Updates the service's cached plan options after a post attribution call and hands the response
 * on unchanged. A success stores the option built from the returned body. Either failure kind
 * stores the requested model with its active flag inverted. In every case, the map's values are
 * then republished on planOptionSubject.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.PlanOptionModel
import io.reactivex.functions.Function

class PostAttributionHandler(
    private val impl : AttributionServiceImpl,
    private val model : PlanOptionModel,
) : Function<Any, PostAttributionResponse> {
    override fun apply(response: Any) : PostAttributionResponse {
        // The cast throws ClassCastException for anything but a PostAttributionResponse; after it,
        // the smart cast lets the when branch on the response's kinds.
        response as PostAttributionResponse
        when (response) {
            is PostAttributionResponseSuccess -> {
                val option = response.body.asPlanOptionModel()
                impl.planOptionMap[option.referrerCode] = option
            }
            // On failure, store the model with its active flag flipped
            is PostAttributionResponseFailure, PostAttributionResponseFailure409 -> {
                impl.planOptionMap[model.referrerCode] = PlanOptionModel(
                    label = model.label,
                    description = model.description,
                    active = model.active.not(),
                    version = model.version,
                    referrerCode = model.referrerCode
                )
            }
        }
        impl.planOptionSubject.onNext(impl.planOptionMap.values.toList())
        return response
    }
}
