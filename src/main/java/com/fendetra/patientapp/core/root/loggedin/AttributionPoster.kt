/*
 * Turns each attribution code into the Single that posts it through the interactor's attribution
 * service; CheckInNextRouter uses it with switchMapSingle.
 */
package com.fendetra.patientapp.core.root.loggedin

import com.fendetra.patientapp.core.service.PostAttributionResponse

import io.reactivex.Single
import io.reactivex.functions.Function

class AttributionPoster(private val interactor: LoggedInInteractor) : Function<String, Single<PostAttributionResponse>> {
    override fun apply(code: String): Single<PostAttributionResponse> {
        return interactor.attributionService.postNewAttribution(code, 1, true)
    }
}
