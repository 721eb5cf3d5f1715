/*
 * Enables the presenter's submit control exactly when the received checked value is true.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import io.reactivex.functions.Consumer

class SubmitEnabledConsumer(
    private val interactor: LegalUpdateInteractor
) : Consumer<Boolean> {
    override fun accept(checked: Boolean) {
        interactor.presenter.setSubmitEnabled(checked)
    }
}
