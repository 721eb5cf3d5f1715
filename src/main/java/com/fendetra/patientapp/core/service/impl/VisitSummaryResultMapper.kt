/*
 * Maps a visit summaries fetch result to success, failure, or a timed retry through
 * fetchVisitSummariesWithRetry with the next call count.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.visitsummary.VisitSummaryResponse
import com.fendetra.patientapp.core.service.GetVisitSummariesFailure
import com.fendetra.patientapp.core.service.GetVisitSummariesSuccess

import io.reactivex.Single
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import kotlin.math.floor
import kotlin.math.min
import kotlin.math.pow

import retrofit2.adapter.rxjava2.Result

internal class VisitSummaryResultMapper(
        private val impl: VisitSummaryServiceImpl,
        private val callCount: Int
) : Function<Result<VisitSummaryResponse>, Single<*>> {

    override fun apply(result: Result<VisitSummaryResponse>): Single<*> {
        val visitSummaries = result.response()?.body()?.visitSummaries
        val code = result.response()?.code()

        return when {
            // Checked first, so a client error status fails without retry even when a body is
            // present.
            code != null && VisitSummaryServiceImpl.CLIENT_ERROR_RANGE.contains(code) ->
                Single.just(GetVisitSummariesFailure)
            result.isSuccess && visitSummaries != null ->
                Single.just(GetVisitSummariesSuccess(visitSummaries))
            else -> {
                // Any other outcome, such as a missing response or body, enables offline mode
                // before retrying.
                impl.restRequestService.setOfflineMode(true)
                // Exponential backoff capped at 2^4: call counts 0, 1, 2, 3 and 4 give 1000, 2000,
                // 4000, 8000 and 16000 ms, and any higher count stays at 16000 ms.
                val delay = floor(2.0.pow(min(callCount, 4)) * 1000).toLong()
                impl.logger.info("Retrying fetching visit summaries in $delay ms.")

                Single.timer(delay, TimeUnit.MILLISECONDS, impl.computationScheduler)
                        .flatMap { impl.fetchVisitSummariesWithRetry(callCount + 1) }
            }
        }
    }
}
