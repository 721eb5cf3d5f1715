/*
 * Turns the outcome of Stripe card tokenization into the next step of setting a payment source. A
 * token is posted to the backend, while tokenization failures become the same card and network
 * error values the post step can emit, so callers handle one result set.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.SetPaymentSourceCardError
import com.fendetra.patientapp.core.service.SetPaymentSourceNetworkError

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class CreateStripeTokenResultMapper(private val impl: PaymentServiceImpl) :
    Function<CreateStripeTokenResponse, SingleSource<out Any>> {
    override fun apply(t: CreateStripeTokenResponse): SingleSource<out Any> {
        return when (t) {
            is CreateStripeTokenSuccess -> {
                // Zero is the starting try count for posting this token.
                impl.postPaymentSource(t.token.id, 0)
            }
            CreateStripeTokenCardError -> {
                Single.just(SetPaymentSourceCardError)
            }
            CreateStripeTokenNetworkError -> {
                Single.just(SetPaymentSourceNetworkError)
            }
        }
    }
}
