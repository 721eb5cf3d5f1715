/*
 * Hides the progress overlay for any received value, because its input type is Any.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import io.reactivex.functions.Consumer

class HideProgressOverlayConsumer(
    private val interactor: PersonalInformationInteractor
) : Consumer<Any> {
    override fun accept(t: Any) {
        interactor.presenter.showProgressOverlay(false)
    }
}
