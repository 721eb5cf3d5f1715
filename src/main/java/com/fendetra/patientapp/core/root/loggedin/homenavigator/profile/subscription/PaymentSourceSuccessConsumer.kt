/*
 * Pushes a payment-source response into paymentMethodSubject only when it is a
 * GetPaymentSourceSuccess; null and any other response type are dropped without emitting.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import com.fendetra.patientapp.core.service.GetPaymentSourceSuccess
import io.reactivex.functions.Consumer

class PaymentSourceSuccessConsumer(
    private val interactor: ManageSubscriptionInteractor
) : Consumer<GetPaymentSourceResponse> {
    override fun accept(paymentMethod: GetPaymentSourceResponse?) {
        if (paymentMethod is GetPaymentSourceSuccess) {
            interactor.paymentMethodSubject.onNext(paymentMethod)
        }
    }
}
