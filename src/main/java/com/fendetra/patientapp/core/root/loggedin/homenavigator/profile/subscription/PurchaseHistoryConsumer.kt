/*
 * Turns a payment history response into a yes/no for whether the patient has any purchase history.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistorySuccess
import io.reactivex.functions.Consumer

internal class PurchaseHistoryConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<GetPaymentHistoryResponse> {
  override fun accept(it: GetPaymentHistoryResponse?) {
    // A null or non-success response publishes nothing to hasPurchaseHistorySubject.
    if (it is GetPaymentHistorySuccess) {
      interactor.hasPurchaseHistorySubject.onNext(it.items.isNotEmpty())
    }
  }
}
