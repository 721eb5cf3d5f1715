/*
 * Wraps the terms API. Fetching the current terms retries until a successful response with a body
 * arrives. Accepting terms posts the three document identifiers once and maps the outcome to
 * success or failure. While fetch retries are pending, the shared RestRequestService is put in
 * offline mode, and it is set back after a success. The optional scheduler lets tests drive the
 * retry timers.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.redux.api.target.TermsApiTarget
import com.fendetra.patientapp.core.redux.state.models.UpdateTermsRequest
import com.fendetra.patientapp.core.service.AcceptTermsFailure
import com.fendetra.patientapp.core.service.AcceptTermsResponse
import com.fendetra.patientapp.core.service.AcceptTermsSuccess
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.util.Retry
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.TermsService
import com.fendetra.patientapp.core.service.terms.TermsInfo

import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.concurrent.TimeUnit

internal class TermsServiceImpl(
    internal val logger: Logger,
    internal val restRequestService: RestRequestService,
    private val target: TermsApiTarget,
    internal val testScheduler: Scheduler? = null
) : TermsService {

  /**
   * callCount starts at 1 and grows by one per failed attempt, and Retry.generateDelayMs turns it
   * into the wait before the next try. A non-success response or an empty body marks the app
   * offline and recurses after the timer. An error emitted by target.get is not caught here and
   * ends the chain.
   */
  internal fun getTermsWithRetry(callCount: Int): Single<TermsInfo> = target.get("Getting terms")
      .flatMap {
        val body = it.response()?.body()
        if (it.isSuccess && body != null) {
          Single.just(body)
        } else {
          restRequestService.setOfflineMode(true)

          val delayMs = Retry.generateDelayMs(callCount)
          logger.info("Retrying hasNewTerms in $delayMs ms.")
          (when {
            // A given test scheduler replaces the default computation scheduler, so tests can
            // advance time instead of waiting.
            testScheduler != null -> Single.timer(delayMs, TimeUnit.MILLISECONDS, testScheduler)
            else -> Single.timer(delayMs, TimeUnit.MILLISECONDS)
          }).flatMap { getTermsWithRetry(callCount + 1) }
        }
      }
      .doAfterSuccess { restRequestService.setOfflineMode(false) }

  override fun termsState(): Single<TermsInfo> = getTermsWithRetry(1)

  override fun acceptTerms(
      androidEula: String,
      privacyPolicy: String,
      privacyPractices: String
  ): Single<AcceptTermsResponse> {
    val request = UpdateTermsRequest(
        androidEula = androidEula,
        privacyPolicy = privacyPolicy,
        privacyPractices = privacyPractices
    )

    // A non-success response or a missing body maps to AcceptTermsFailure with no retry; errors
    // from post pass through unchanged.
    return target.post(request = request, tag = "Posting acceptance of terms").map {
      val body = it.response()?.body()
      when {
        it.isSuccess && body != null -> AcceptTermsSuccess
        else -> AcceptTermsFailure
      }
    }
  }
}
