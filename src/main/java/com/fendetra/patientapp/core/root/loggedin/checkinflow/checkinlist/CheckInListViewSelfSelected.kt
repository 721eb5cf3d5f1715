/*
 * Emits the Self button into the view's _checkInPatientSelected stream each time a Unit event
 * arrives.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import io.reactivex.functions.Consumer

class CheckInListViewSelfSelected(val view: CheckInListView) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        view._checkInPatientSelected.onNext(CheckInListInteractor.CheckInButton.Self)
    }

}
