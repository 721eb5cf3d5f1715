/*
 * Toggles the selection of a patient button: picking a different button selects it, and picking
 * the current one again clears it.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import io.reactivex.functions.Consumer

class CheckInListInteractorPatientSelection(val interactor: CheckInListInteractor) : Consumer<CheckInListInteractor.CheckInButton> {
    override fun accept(button: CheckInListInteractor.CheckInButton) {
        // Any patient pick clears the recommended-visit choice first, so the two kinds of
        // selection never stay active together.
        interactor.selectedRecommendedVisit = false
        interactor.presenter.selectRecommendedVisitButton(false)
        // The Next button and the attestation follow the selection: both are enabled while a
        // button is selected and disabled once it is cleared.
        if (button != interactor.selectedPatientButton) {
            interactor.presenter.nextButtonEnabled(true)
            interactor.selectedPatientButton = button
            interactor.presenter.setAttestationActive(true)
        } else {
            interactor.selectedPatientButton = null
            interactor.presenter.nextButtonEnabled(false)
            interactor.presenter.setAttestationActive(false)
        }
        interactor.presenter.selectPatientButton(interactor.selectedPatientButton)
    }
}
