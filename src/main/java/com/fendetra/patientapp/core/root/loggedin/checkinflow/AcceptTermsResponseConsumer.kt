/*
 * Handles the outcome of accepting the terms. Success moves the check-in flow on to fetching and
 * starting the check-in list. Failure shows a network error toast and does not advance the flow.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.AcceptTermsFailure
import com.fendetra.patientapp.core.service.AcceptTermsResponse
import com.fendetra.patientapp.core.service.AcceptTermsSuccess
import io.reactivex.functions.Consumer

class AcceptTermsResponseConsumer internal constructor(private val interactor: CheckInFlowInteractor) : Consumer<AcceptTermsResponse> {

    override fun accept(acceptTermsResponse: AcceptTermsResponse) {
        when (acceptTermsResponse) {
            AcceptTermsSuccess -> {
                interactor.fetchAndStartCheckInListPhase(false)
            }
            AcceptTermsFailure -> {
                interactor.presenter.displayToast(R.string._986c_network_error_generic)
            }
        }
    }
}
