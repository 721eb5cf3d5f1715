/*
 * Runs when a retry timer fires. It drops the tick value and posts the same token again with the
 * raised try count that PaymentSourceRetryMapper computed.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.SingleSource
import io.reactivex.functions.Function

internal class PaymentSourcePostMapper(
    private val impl: PaymentServiceImpl,
    private val tokenId: String,
    private val tryCount: Int
) : Function<Long, SingleSource<out Any>> {
    override fun apply(t: Long): SingleSource<out Any> {
        return impl.postPaymentSource(tokenId, tryCount)
    }
}
