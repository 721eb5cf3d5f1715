/*
 * Handles a check-in trigger by passing the selected patient, either the owner or a dependent, to
 * the interactor's listener.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import io.reactivex.functions.Consumer

class CheckInListInteractorCheckInConsumer(val interactor: CheckInListInteractor) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        if (interactor.selectedRecommendedVisit && interactor.checkInListParams.recommendedVisit != null) {
            interactor.checkInListParams.recommendedVisit!!
            // A selected recommended visit has no check-in path and fails here
            throw NullPointerException()
        } else {
            // With no patient selected nothing happens; only Self and Dependent buttons reach the
            // listener, and Self checks in the owner taken from the list params.
            interactor.selectedPatientButton?.let {
                if (it is CheckInListInteractor.CheckInButton.Self) {
                    interactor.listener.checkInMyself(interactor.checkInListParams.owner)
                } else if (it is CheckInListInteractor.CheckInButton.Dependent) {
                    interactor.listener.checkInDependent(it.dependent)
                }
            }
        }
    }
}
