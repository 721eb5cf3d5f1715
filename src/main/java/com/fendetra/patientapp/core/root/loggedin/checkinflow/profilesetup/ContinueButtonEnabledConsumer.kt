/*
 * Forwards each Boolean emission to the presenter to enable or disable the continue button; null
 * throws.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import io.reactivex.functions.Consumer

class ContinueButtonEnabledConsumer(private val interactor: ProfileSetupInteractor) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        interactor.presenter.isContinueButtonEnabled(t!!)
    }
}
