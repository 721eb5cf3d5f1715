/*
 * Shows or hides the purchase-history link on the presenter, passing each received flag straight
 * through.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import io.reactivex.functions.Consumer

class PurchaseHistoryLinkVisibleConsumer(
    private val interactor: ManageSubscriptionInteractor
) : Consumer<Boolean> {
    override fun accept(hasSubscriptionEvents: Boolean) {
        interactor.presenter.setPurchaseHistoryLinkVisible(hasSubscriptionEvents)
    }
}
