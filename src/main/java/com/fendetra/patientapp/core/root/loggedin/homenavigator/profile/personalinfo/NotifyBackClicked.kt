/*
 * Forwards each Unit event to the interactor's listener as a back-click notification.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import io.reactivex.functions.Consumer

class NotifyBackClicked(
    private val interactor: PersonalInformationInteractor,
) : Consumer<Unit> {
    override fun accept(t: Unit) {
        interactor.listener.backClicked()
    }
}
