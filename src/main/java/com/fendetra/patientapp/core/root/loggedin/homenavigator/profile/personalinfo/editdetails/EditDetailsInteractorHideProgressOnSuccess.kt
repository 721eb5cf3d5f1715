/*
 * Hides the presenter's progress overlay once a value arrives, whatever its type and even if it is
 * null.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import io.reactivex.functions.Consumer

class EditDetailsInteractorHideProgressOnSuccess(
    private val interactor: EditDetailsInteractor
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        interactor.presenter.showProgressOverlay(false)
    }
}
