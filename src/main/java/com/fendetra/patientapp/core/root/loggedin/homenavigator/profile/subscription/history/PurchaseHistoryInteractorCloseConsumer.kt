/*
 * Every Unit emission, whatever its source, becomes a closePurchaseHistory call on the
 * interactor's listener.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import io.reactivex.functions.Consumer

class PurchaseHistoryInteractorCloseConsumer(
    private val interactor: PurchaseHistoryInteractor
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        interactor.listener.closePurchaseHistory()
    }
}
