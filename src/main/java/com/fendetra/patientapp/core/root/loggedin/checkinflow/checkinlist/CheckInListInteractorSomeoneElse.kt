/*
 * Forwards each trigger to the listener's checkInSomeoneElse, with no state change in the
 * interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import io.reactivex.functions.Consumer

class CheckInListInteractorSomeoneElse(val interactor: CheckInListInteractor) : Consumer<Unit> {
    override fun accept(t: Unit) {
        interactor.listener.checkInSomeoneElse()
    }
}
