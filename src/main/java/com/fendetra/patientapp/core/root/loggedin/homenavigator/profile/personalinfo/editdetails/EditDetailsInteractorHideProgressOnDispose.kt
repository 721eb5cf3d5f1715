/*
 * Hides the presenter's progress overlay when the subscription it is attached to is disposed.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import io.reactivex.functions.Action

class EditDetailsInteractorHideProgressOnDispose(
    private val interactor: EditDetailsInteractor
) : Action {
    override fun run() {
        interactor.presenter.showProgressOverlay(false)
    }
}
