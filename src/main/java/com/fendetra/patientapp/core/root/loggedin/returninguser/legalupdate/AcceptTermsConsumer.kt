/*
 * Handles the accept-terms result: success notifies the listener, while failure hides progress,
 * clears the in-progress flag and shows a network error.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import com.fendetra.patientapp.core.service.AcceptTermsFailure
import com.fendetra.patientapp.core.service.AcceptTermsResponse
import com.fendetra.patientapp.core.service.AcceptTermsSuccess

import io.reactivex.functions.Consumer

class AcceptTermsConsumer(
    private val interactor: LegalUpdateInteractor
) : Consumer<AcceptTermsResponse> {
    override fun accept(response: AcceptTermsResponse) {
        when (response) {
            AcceptTermsSuccess -> interactor.listener.termsAccepted()
            AcceptTermsFailure -> {
                interactor.presenter.setProgressVisible(false)
                // Clearing the flag lets NotInProgressPredicate pass events again, so a retry is
                // possible; success leaves the flag set.
                interactor.acceptInProgress = false
                interactor.presenter.showNetworkError()
            }
        }
    }
}
