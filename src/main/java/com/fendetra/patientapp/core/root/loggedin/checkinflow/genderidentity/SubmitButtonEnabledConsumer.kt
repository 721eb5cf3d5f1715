/*
 * Sets the presenter's submit button enabled state from each emitted value; a non-Boolean throws
 * ClassCastException.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity

import io.reactivex.functions.Consumer

class SubmitButtonEnabledConsumer(private val interactor : GenderIdentityInteractor) : Consumer<Any> {
    override fun accept(t: Any) {
        interactor.presenter.setSubmitButtonEnabled(t as Boolean)
    }
}
