/*
 * Contract for payment history and payment sources: history comes as a full response or, from a
 * variant named for infinite retry, as a plain list, and the current source is read as an
 * Observable.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetSinglePaymentHistoryResponse
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams

import io.reactivex.Observable
import io.reactivex.Single

interface PaymentService {
    fun getPaymentHistoryWithInfiniteRetry(): Single<List<GetSinglePaymentHistoryResponse>>
    fun getPaymentHistory(): Single<GetPaymentHistoryResponse>
    /**
     * Takes Stripe card params and a Stripe client plus an Observable of Unit interaction events,
     * and yields a single SetPaymentSourceResponse.
     */
    fun setPaymentSource(
        cardParams: CardParams,
        stripe: Stripe,
        interactionTrigger: Observable<Unit>
    ): Single<SetPaymentSourceResponse>

    fun getPaymentSource(): Observable<GetPaymentSourceResponse>
}
