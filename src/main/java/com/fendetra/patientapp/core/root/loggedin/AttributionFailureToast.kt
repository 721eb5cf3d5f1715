/*
 * Shows the presenter's error toast for each attribution post response that is a failure, and
 * ignores every other response.
 */
package com.fendetra.patientapp.core.root.loggedin

import com.fendetra.patientapp.core.service.PostAttributionResponse
import com.fendetra.patientapp.core.service.PostAttributionResponseFailure

import io.reactivex.functions.Consumer

class AttributionFailureToast(private val interactor: LoggedInInteractor) : Consumer<PostAttributionResponse> {
    override fun accept(t: PostAttributionResponse) {
        if (t is PostAttributionResponseFailure) {
            interactor.presenter.showErrorToast()
        }
    }
}
