/*
 * Runs when the Stripe token request's timer fires. If the waiting Single has not been disposed,
 * it logs the timeout and resolves the Single with CreateStripeTokenNetworkError.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

internal class PaymentServiceImplTimeoutConsumer(
    private val emitter: SingleEmitter<CreateStripeTokenResponse>,
    private val impl: PaymentServiceImpl
) : Consumer<Unit> {
    override fun accept(t: Unit?) {
        if(!emitter.isDisposed) {
            impl.logger.error("Stripe Timeout Error: Request exceeded 15 seconds")
            emitter.onSuccess(CreateStripeTokenNetworkError)
        }
    }
}
