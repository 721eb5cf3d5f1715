/*
 * Hides the progress overlay when run as an RxJava Action, which receives no value.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import io.reactivex.functions.Action

class HideProgressOverlayAction(
    private val interactor: PersonalInformationInteractor
) : Action {
    override fun run() {
        interactor.presenter.showProgressOverlay(false)
    }
}
