/*
 * Handles a failed payment history fetch in two steps: it logs the throwable's string form under
 * an "exception" key, then tells the interactor's listener about a network error.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import io.reactivex.functions.Consumer

class PurchaseHistoryErrorConsumer(
    private val interactor: PurchaseHistoryInteractor
) : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        interactor.logger.error(
            "Unexpected error fetching payment history",
            mapOf("exception" to e.toString())
        )
        interactor.listener.networkError()
    }
}
