package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.service.terms.TermsInfo

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import kotlin.math.floor
import kotlin.math.min
import kotlin.math.pow

import retrofit2.adapter.rxjava2.Result

/**
 * Returns the terms info, or sets the REST request service to offline mode
 * and tries again after a growing delay.
 */
internal class TermsRetryFunction(
        private val impl: TermsServiceImpl,
        private val retryCount: Int
) : Function<Result<TermsInfo>, SingleSource<TermsInfo>> {
    override fun apply(result: Result<TermsInfo>): SingleSource<TermsInfo> {
        val info = result.response()?.body()
        // A passing check with a null body is treated as a failure and retried.
        return if (result.isSuccess && info != null) {
            // if we have a terms info then return
            Single.just(info)
        } else {
            // Set before the delay starts; TermsOfflineModeResetConsumer clears it once info
            // arrives.
            impl.restRequestService.setOfflineMode(true)
            // the delay grows with the square of the retry count, capped at four
            val cappedRetryCount = min(retryCount, 4)
            // E.g. retry 1 gives 1000 ms, 2 gives 4000, 3 gives 9000, 4 and above 16000.
            val delay = floor(1000.0 * cappedRetryCount.toDouble().pow(2.0)).toLong()
            impl.logger.info("Retrying hasNewTerms in $delay ms.")
            (impl.testScheduler?.let {
                Single.timer(delay, TimeUnit.MILLISECONDS, it)
            } ?: Single.timer(delay, TimeUnit.MILLISECONDS))
                    .flatMap(TermsRetryNextFunction(impl, retryCount))
        }
    }
}
