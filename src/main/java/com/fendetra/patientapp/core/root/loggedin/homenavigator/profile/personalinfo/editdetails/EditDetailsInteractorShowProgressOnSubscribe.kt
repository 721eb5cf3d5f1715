/*
 * Shows the presenter's progress overlay when a request is subscribed and ignores the Disposable;
 * the success and dispose hooks hide the overlay again.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class EditDetailsInteractorShowProgressOnSubscribe(
    private val interactor: EditDetailsInteractor
) : Consumer<Disposable> {
    override fun accept(t: Disposable) {
        interactor.presenter.showProgressOverlay(true)
    }
}
