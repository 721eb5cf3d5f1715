/*
 * Turns card parameters into a payment-source request made through the interactor's payment
 * service and Stripe client, returned as an Observable so it can be used in an RxJava
 * flatMap-style step.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import com.fendetra.patientapp.core.service.PaymentService
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams

import com.fendetra.patientapp.core.service.SetPaymentSourceResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

class SetPaymentSourceFunction(private val interactor: AddCardInteractor) : Function<Any, Observable<SetPaymentSourceResponse>>
{
    override fun apply(it: Any): Observable<SetPaymentSourceResponse>
    {
        // The cast throws ClassCastException if upstream emits anything other than CardParams.
        val cardParams = it as CardParams

        // Emits once the 15 second Stripe timeout has passed
        return interactor.paymentService.setPaymentSource(cardParams, interactor.stripe, Observable.just(Unit).delay(15, TimeUnit.SECONDS)).toObservable()
    }
}
