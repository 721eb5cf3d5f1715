/*
 * Pushes each view model it receives into the presenter so the edit form shows it, and keeps no
 * state of its own.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import io.reactivex.functions.Consumer

class EditDetailsInteractorSetViewModel(
    private val interactor: EditDetailsInteractor
) : Consumer<EditDetailsViewModel> {
    override fun accept(t: EditDetailsViewModel) {
        interactor.presenter.setViewModel(t)
    }
}
