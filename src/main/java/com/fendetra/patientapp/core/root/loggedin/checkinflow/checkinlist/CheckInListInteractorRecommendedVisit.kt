/*
 * Toggles the recommended-visit choice, clearing any patient selection first so that only one kind
 * of choice is active.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import io.reactivex.functions.Consumer

class CheckInListInteractorRecommendedVisit(val interactor: CheckInListInteractor) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.selectedPatientButton = null
        interactor.presenter.selectPatientButton(null)
        interactor.selectedRecommendedVisit = !interactor.selectedRecommendedVisit

        interactor.presenter.selectRecommendedVisitButton(interactor.selectedRecommendedVisit)
        // Next and attestation are enabled only while the recommended visit is selected; a second
        // trigger deselects it and turns both off.
        if (interactor.selectedRecommendedVisit) {
            interactor.presenter.nextButtonEnabled(true)
            interactor.presenter.setAttestationActive(true)
        } else {
            interactor.presenter.nextButtonEnabled(false)
            interactor.presenter.setAttestationActive(false)
        }

    }
}
