/*
 * Turns a payment history response into display rows for the presenter. Any response that is not a
 * success is reported to the listener as a network error.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistorySuccess

import io.reactivex.functions.Consumer

class PurchaseHistoryResponseConsumer(
    private val interactor: PurchaseHistoryInteractor
) : Consumer<GetPaymentHistoryResponse> {
    override fun accept(response: GetPaymentHistoryResponse) {
        if (response is GetPaymentHistorySuccess) {
            // Each row's amount is paymentAmount divided by 100 with a dollar sign in front, so
            // 2500 shows as $25. The card text joins the brand's display name and last4 around
            // "ending in".
            interactor.presenter.setPurchaseHistoryItems(
                // Payments tied to an encounter are left out
                response.items.filter { it.encounterId == null }.map { purchase ->
                    PurchaseHistoryItem(
                        purchase.paymentDate,
                        purchase.product,
                        "$" + (purchase.paymentAmount / 100),
                        "${purchase.paymentSource.brand.displayName} ending in ${purchase.paymentSource.last4}"
                    )
                }
            )
        } else {
            // Every response type other than GetPaymentHistorySuccess takes this branch.
            interactor.listener.networkError()
        }
    }
}
