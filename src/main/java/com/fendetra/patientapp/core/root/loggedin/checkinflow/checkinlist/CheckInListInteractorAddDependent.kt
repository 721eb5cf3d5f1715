/*
 * Receives a dependent's eligibility flag and has the interactor's presenter add a button for that
 * dependent, marked eligible or not.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInPatientDependent

import io.reactivex.functions.Consumer

class CheckInListInteractorAddDependent(val interactor: CheckInListInteractor, val dependent: CheckInPatientDependent) : Consumer<Boolean> {
    override fun accept(eligible: Boolean) {
        interactor.presenter.addDependentPatientButton(dependent, eligible)
    }
}
