package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.terms.TermsInfo

import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * When the delay finishes, requests the terms again with the next retry count.
 */
internal class TermsRetryNextFunction(
        private val impl: TermsServiceImpl,
        private val retryCount: Int
) : Function<Long, SingleSource<TermsInfo>> {
    /**
     * The timer's emitted value is ignored; the count grows by one per attempt.
     */
    override fun apply(delay: Long) = impl.getTermsWithRetry(retryCount + 1)
}
