/*
 * Starts Stripe card tokenization when the Single is subscribed, alongside a timeout observable.
 * The Stripe callback and the timeout consumer both receive the same emitter.
 */
package com.fendetra.patientapp.core.service.impl

import com.stripe.android.Stripe
import com.stripe.android.model.CardParams

import io.reactivex.Observable
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class StripeTokenSingleSubscriber(
    private val stripe: Stripe,
    private val params: CardParams,
    private val timeoutDelayObservable: Observable<Unit>,
    private val impl: PaymentServiceImpl
) :
    SingleOnSubscribe<CreateStripeTokenResponse> {
    override fun subscribe(emitter: SingleEmitter<CreateStripeTokenResponse>) {
        stripe.createCardToken(
            params,
            callback = PaymentServiceImplCreateStripeToken11(emitter, impl)
        )
        // Only the timeout subscription is tied to the emitter, so disposing the Single stops the
        // timeout but not the Stripe request already started.
        emitter.setDisposable(this.timeoutDelayObservable.subscribe(PaymentServiceImplTimeoutConsumer(emitter, impl)))
    }
}
