/*
 * Disables the owner's button whenever any Boolean arrives; the value itself, even null, is
 * ignored.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist

import io.reactivex.functions.Consumer

class CheckInListInteractorDisableOwner(val interactor: CheckInListInteractor) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        interactor.presenter.disableOwnerButton()
    }
}
