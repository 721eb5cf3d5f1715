/*
 * Fetches payment history and payment sources through PaymentsApiTarget and registers cards,
 * exposing each as an RxJava stream. History loading can retry without limit, switching
 * RestRequestService's offline mode on each error or success. Setting a card first obtains a
 * Stripe token, then posts it to the backend with a bounded, backed-off retry. A subject in the
 * companion object carries payment source results to every open getPaymentSource stream. All
 * backoff timers run on computationScheduler.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.util.Retry
import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryError
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistorySuccess
import com.fendetra.patientapp.core.network.model.payments.GetSinglePaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.RegisterPaymentSourceRequest
import com.fendetra.patientapp.core.network.target.PaymentsApiTarget
import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.SetPaymentSourceCardError
import com.fendetra.patientapp.core.service.SetPaymentSourceNetworkError
import com.fendetra.patientapp.core.service.SetPaymentSourceResponse
import com.fendetra.patientapp.core.service.SetPaymentSourceSuccess
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Passing a different Scheduler changes where every backoff timer in this class waits.
 */
class PaymentServiceImpl(
  internal val logger: Logger,
  internal val paymentsApiTarget: PaymentsApiTarget,
  internal val restRequestService: RestRequestService,
  internal val computationScheduler: Scheduler = Schedulers.computation(),
) : PaymentService {

  override fun getPaymentHistory(): Single<GetPaymentHistoryResponse> {
    // Single.create runs the subscriber again on each subscription, so each retry below makes a
    // fresh request.
    return Single.create(PaymentHistorySingleSubscriber(this))
  }

  /**
   * Starting at 1 means the first wait uses Retry.generateDelayMs(1), then 2, 3 and so on.
   */
  override fun getPaymentHistoryWithInfiniteRetry(): Single<List<GetSinglePaymentHistoryResponse>> =
    getPaymentsRetryWithBackoff(1)

  // Retries without limit, with a growing delay between attempts, while offline
  private fun getPaymentsRetryWithBackoff(callCount: Int): Single<List<GetSinglePaymentHistoryResponse>> {
    return getPaymentHistory().flatMap { response ->
      when (response) {
        is GetPaymentHistorySuccess -> {
          restRequestService.setOfflineMode(false)
          return@flatMap Single.just(response.items)
        }
        is GetPaymentHistoryError -> {
          // An error response never ends the chain: it waits generateDelayMs(callCount) and
          // recurses with callCount + 1, so only disposal or an onError signal stops it.
          restRequestService.setOfflineMode(true)
          return@flatMap Single.timer(
            Retry.generateDelayMs(callCount),
            TimeUnit.MILLISECONDS,
            computationScheduler
          )
            .flatMap { getPaymentsRetryWithBackoff(callCount + 1) }
        }
      }
    }
  }

  /**
   * The fetched value also goes to the shared subject, so other open streams receive it. This
   * stream subscribes to the subject only after the fetch completes, and distinctUntilChanged
   * drops any following value equal to the last one.
   */
  override fun getPaymentSource(): Observable<GetPaymentSourceResponse> =
    paymentsApiTarget.getPaymentSources("Getting payment sources")
      .map(PaymentSourceResultMapper(this))
      .doOnSuccess { paymentSourceSubject.onNext(it) }
      .toObservable()
      .concatWith(paymentSourceSubject.hide())
      .distinctUntilChanged()

  fun postPaymentSource(tokenId: String, tryCount: Int = 1): Single<SetPaymentSourceResponse> =
    paymentsApiTarget.registerPaymentSource(RegisterPaymentSourceRequest(tokenId), "Sending Stripe token to backend service")
      .doAfterSuccess(PaymentServiceImplSourceConsumer(this))
      .toObservable()
      .firstOrError()
      .flatMap { result ->
        when {
          result.isSuccess -> Single.just(SetPaymentSourceSuccess)
          // A 4xx code ends at once with a card error and no retry; a missing response gives a
          // null code, which falls through to retry.
          result.response()?.code() in 400..499 -> Single.just(SetPaymentSourceCardError)
          // With the default tryCount 1, a failure waits generateDelayMs(2) and tries again, then
          // generateDelayMs(3). After the third failure, 3 < 3 is false, so the result is
          // SetPaymentSourceNetworkError.
          tryCount < MAX_POST_PAYMENT_RETRIES -> {
            val newTryCount = tryCount + 1
            Single.timer(
              Retry.generateDelayMs(newTryCount),
              TimeUnit.MILLISECONDS,
              computationScheduler
            ).flatMap { postPaymentSource(tokenId, newTryCount) }
          }
          else -> Single.just(SetPaymentSourceNetworkError)
        }
      }

  override fun setPaymentSource(
    cardParams: CardParams,
    stripe: Stripe,
    timeoutDelayObservable: Observable<Unit>
  ): Single<SetPaymentSourceResponse> {
    // Only a token success reaches the backend, starting at try 1. Card and network token errors
    // map straight to results.
    return createStripeToken(cardParams, stripe, timeoutDelayObservable)
      .flatMap { response ->
        when (response) {
          is CreateStripeTokenSuccess -> postPaymentSource(response.token.id)
          is CreateStripeTokenCardError -> Single.just(SetPaymentSourceCardError)
          is CreateStripeTokenNetworkError -> Single.just(SetPaymentSourceNetworkError)
        }
      }
  }

  // Stripe hard codes their client-side timeout to something very long, so a network error
  // response is emitted after the timeout delay; whichever comes first settles the Single.
  private fun createStripeToken(cardParams: CardParams, stripe: Stripe, timeoutDelayObservable: Observable<Unit>) =
    Single.create(StripeTokenSingleSubscriber(stripe, cardParams, timeoutDelayObservable, this))

  companion object {
    // Held in the companion, the subject is shared by all instances. A PublishSubject replays
    // nothing, so a subscriber sees only values emitted after it subscribes.
    internal val paymentSourceSubject = PublishSubject.create<GetPaymentSourceResponse>()

    /** Attempts to register a Stripe token with the backend, the first included. */
    const val MAX_POST_PAYMENT_RETRIES = 3
  }
}
