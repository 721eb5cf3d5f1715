/*
 * Sets accessibility focus on the screen, but when the flag is true it first shows a network error
 * dialog and tells the listener it is finished.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

class InitialFocusConsumer(
    private val interactor: ManageSubscriptionInteractor
) : Consumer<Boolean> {
    override fun accept(allApiCallsFailed: Boolean) {
        if (allApiCallsFailed) {
            interactor.uiNotificationService.showNetworkErrorDialog()
            interactor.listener.finished()
        }
        interactor.presenter.setInitialFocusForAccessibility()
    }
}
