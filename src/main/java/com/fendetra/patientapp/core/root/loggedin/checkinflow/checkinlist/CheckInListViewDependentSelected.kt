/*
 * Emits a Dependent button carrying its fixed dependent into the view's _checkInPatientSelected
 * stream each time a Unit event arrives.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import com.fendetra.patientapp.core.root.loggedin.checkinflow.CheckInPatientDependent

import io.reactivex.functions.Consumer

class CheckInListViewDependentSelected(val view: CheckInListView, val dependent: CheckInPatientDependent) : Consumer<Unit> {

    override fun accept(t: Unit) {
        view._checkInPatientSelected.onNext(CheckInListInteractor.CheckInButton.Dependent(dependent))
    }

}
