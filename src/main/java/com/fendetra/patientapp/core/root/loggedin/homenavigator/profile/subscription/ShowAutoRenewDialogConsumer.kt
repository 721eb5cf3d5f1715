/*
 * Shows the presenter's auto-renew dialog each time a Unit event arrives. The event carries no
 * data.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

internal class ShowAutoRenewDialogConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.presenter.showAutoRenewDialog()
    }
}
