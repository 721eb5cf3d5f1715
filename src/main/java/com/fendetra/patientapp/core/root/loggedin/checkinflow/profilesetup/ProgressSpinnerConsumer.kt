/*
 * Forwards each Boolean emission to the presenter to show or hide the progress spinner; null
 * throws.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import io.reactivex.functions.Consumer

class ProgressSpinnerConsumer(private val interactor: ProfileSetupInteractor) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        interactor.presenter.showProgressSpinner(t!!)
    }
}
