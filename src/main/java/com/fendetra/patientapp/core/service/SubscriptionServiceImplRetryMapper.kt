/*
 * Handles one legacy subscription fetch result. A failure puts the rest request service into
 * offline mode, logs the delay and schedules LegacySubscriptionFetchRetry after a backoff timer.
 * Any other result is emitted unchanged as a Single.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailureLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.pow

internal class SubscriptionServiceImplRetryMapper(
    private val service: SubscriptionServiceImpl,
    private val attempt: Int,
    private val patientId: String)
  : Function<GetSubscriptionResponseLegacy, Single<GetSubscriptionResponseLegacy>> {
  override fun apply(t: GetSubscriptionResponseLegacy): Single<GetSubscriptionResponseLegacy> {
    if (t == GetSubscriptionFailureLegacy) {
      service.restRequestService.setOfflineMode(true)
      // Exponentially increase the delay if multiple retries fail in a row
      val delay: Long = Math.floor(2.0.pow(min(attempt, 4)) * 1000).toLong()
      service.logger.info("Retrying getting latest subscription in $delay ms.")
      // When testScheduler is set, the timer runs on it so tests can advance time; otherwise
      // Single.timer uses its default computation scheduler.
      val request: Single<Long> = service.testScheduler?.let {
        Single.timer(delay, TimeUnit.MILLISECONDS, it)
      } ?: Single.timer(delay, TimeUnit.MILLISECONDS)
      // The retry receives the same attempt value this mapper was given, along with the patient
      // id.
      return request.flatMap(LegacySubscriptionFetchRetry(service, patientId, attempt))
    }
    return Single.just(t)
  }
}
