/*
 * Builds the payment-method row for the manage-subscription screen from a payment-source success
 * and hands it to the presenter. A null payment source skips the let block, so the presenter
 * receives null.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.GetPaymentSourceSuccess
import com.fendetra.patientapp.core.service.PaymentSourceStatus
import io.reactivex.functions.Consumer

class PaymentMethodConsumer(
    private val interactor: ManageSubscriptionInteractor
) : Consumer<GetPaymentSourceSuccess> {

    override fun accept(paymentSourceSuccess: GetPaymentSourceSuccess) {
        interactor.presenter.setPaymentMethodViewModel(
            paymentSourceSuccess.paymentSource?.let {
                // Both templates are loaded on every call, because the expired template wraps the
                // already formatted description.
                val cardDescriptionTemplate =
                    interactor.resources.getString(R.string._986c_cc_description)
                val cardExpiredTemplate =
                    interactor.resources.getString(R.string._986c_cc_expired)
                when (it.status) {
                    // Expired cards get the description nested in the expired template, color
                    // _986c_black_26 and alpha 0.26. Any other status gets the plain description,
                    // _986c_black_87 and alpha 1.0. Both cases use the brand's icon, and the
                    // description is formatted with the display name and then last4.
                    PaymentSourceStatus.EXPIRED -> PaymentMethodViewModel(
                        cardExpiredTemplate.format(
                            cardDescriptionTemplate.format(
                                it.brand.displayName,
                                it.last4
                            )
                        ),
                        R.color._986c_black_26,
                        it.brand.ccIconRes,
                        0.26f
                    )
                    else -> PaymentMethodViewModel(
                        cardDescriptionTemplate.format(
                            it.brand.displayName,
                            it.last4
                        ),
                        R.color._986c_black_87,
                        it.brand.ccIconRes,
                        1.0f
                    )
                }
            }
        )
    }
}
