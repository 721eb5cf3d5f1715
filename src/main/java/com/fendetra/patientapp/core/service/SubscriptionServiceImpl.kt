/*
 * Implements subscription calls against SubscriptionApiTarget, reducing retrofit Result values to
 * the app's sealed response types. Reading the latest subscription keeps retrying as long as the
 * mapped result is the failure value, setting offline mode on restRequestService while failing and
 * clearing it after a success; each wait comes from Retry.generateDelayMs. Readers receive the
 * first fetched value and then anything later pushed into the companion subjects, which every
 * instance shares, so a later fetch also reaches streams that are already open. testScheduler lets
 * tests drive the retry timers.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.isSuccess
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailure
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailureLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import com.fendetra.patientapp.core.network.model.subscription.CreateSubscriptionRequest
import com.fendetra.patientapp.core.network.model.subscription.CreateSubscriptionRequestLegacy
import com.fendetra.patientapp.core.network.model.subscription.PatchAutoRenewRequest
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import com.fendetra.patientapp.core.network.target.SubscriptionApiTarget
import com.fendetra.patientapp.core.util.Retry

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

import retrofit2.adapter.rxjava2.Result

class SubscriptionServiceImpl(
    private val api: SubscriptionApiTarget,
    internal val logger: Logger,
    internal val restRequestService: RestRequestService,
    internal val testScheduler: Scheduler? = null,
) : SubscriptionService {

    /**
     * Held in the companion, these subjects are process-wide; PublishSubject keeps no history, so
     * a listener sees only values pushed after it subscribes.
     */
    companion object {
        val subscriptionSubjectV4: PublishSubject<GetSubscriptionResponse> =
            PublishSubject.create<GetSubscriptionResponse>()
        val subscriptionSubject: PublishSubject<GetSubscriptionResponseLegacy> =
            PublishSubject.create<GetSubscriptionResponseLegacy>()
    }

    override fun createSubscription(
        contractId: Int,
        planType: String,
        sponsoredEligibilityRequest: EligibilitySearchRequest
    ): Single<CreateSubscriptionResponse> {
        val request = CreateSubscriptionRequest(
                contractId,
                planType,
                sponsoredEligibilityRequest
            )
        // The second argument is a description string for the call; the Result is then reduced to
        // success, temporary failure or failure by toCreateSubscriptionResponse.
        return api
            .createSubscription(
                request,
                "Creating subscription with planId ${request.contractId} and eligibilitySearchRequest ${request.commercialPlanSearchRequest}"
            )
            .map { result ->
                result.toCreateSubscriptionResponse()
            }
    }

    override fun createSubscriptionLegacy(planId: String,sponsoredEligibilityRequestLegacy: EligibilitySearchRequestLegacy): Single<CreateSubscriptionResponse> {
        // Legacy creation always sends autoRenew as false.
        val request = CreateSubscriptionRequestLegacy(
            planId = planId,
            autoRenew = false,
            sponsoredEligibilityRequest = sponsoredEligibilityRequestLegacy
        )
        return api
            .createSubscriptionLegacy(
                request,
                "Creating subscription with planId ${request.planId} and eligibilitySearchRequest ${request.sponsoredEligibilityRequest}"
            )
            .map { result ->
                result.toCreateSubscriptionResponse()
            }
    }

    /**
     * Fetches the latest subscription, switching to offline mode and retrying after a delay on failure.
     */
    fun fetchSubscription(
        patientId: String,
        callCount: Int
    ): Single<GetSubscriptionResponse> {
        // The raw result passes through SubscriptionServiceImplResponseMapper, which is given this
        // service; only the GetSubscriptionFailure value triggers a retry, and any other response
        // is passed on unchanged.
        return api
            .getLatestSubscription(
                patientId, "Getting latest subscription"
            ).map(SubscriptionServiceImplResponseMapper(this))
            .flatMap {
                when (it) {
                    // Offline mode is switched on before waiting. Example: the first call fails
                    // with callCount 1, so it waits Retry.generateDelayMs(1) ms and then calls
                    // fetchSubscription with callCount 2.
                    GetSubscriptionFailure -> {
                        restRequestService.setOfflineMode(true)
                        val delayMs = Retry.generateDelayMs(callCount)
                        logger.info("Retrying getting latest subscription in $delayMs ms.")

                        // With a test scheduler the timer runs on it so tests can advance virtual
                        // time; otherwise Single.timer uses RxJava's default computation
                        // scheduler.
                        val timer = when {
                            testScheduler != null -> Single.timer(delayMs,
                                    TimeUnit.MILLISECONDS,
                                    testScheduler)
                            else -> Single.timer(delayMs, TimeUnit.MILLISECONDS)
                        }
                        // The retry is flattened into this Single, so the caller sees only the
                        // first non-failure response. An error raised by the API call itself skips
                        // this branch and propagates. doAfterSuccess clears offline mode after
                        // delivery, and with nested retries each level clears it again.
                        timer.flatMap { fetchSubscription(patientId, callCount + 1) }
                    }
                    else -> Single.just(it)
                }
            }
            .doAfterSuccess { restRequestService.setOfflineMode(false) }
    }

    /**
     * Fetches the latest legacy subscription, switching to offline mode and retrying after a delay on failure.
     */
    fun fetchSubscriptionLegacy(
        patientId: String,
        callCount: Int
    ): Single<GetSubscriptionResponseLegacy> {
        // Same flow as fetchSubscription, but mapped with LegacySubscriptionResponseMapper and
        // retried only on GetSubscriptionFailureLegacy. Both fetches share restRequestService's
        // offline flag, so either one can clear the offline mode the other set.
        return api
            .getLatestSubscriptionLegacy(
                patientId, "Getting latest subscription legacy request"
            ).map(LegacySubscriptionResponseMapper(this))
            .flatMap {
                when (it) {
                    GetSubscriptionFailureLegacy -> {
                        restRequestService.setOfflineMode(true)
                        val delayMs = Retry.generateDelayMs(callCount)
                        logger.info("Retrying getting latest subscription in $delayMs ms.")

                        val timer = when {
                            testScheduler != null -> Single.timer(delayMs,
                                    TimeUnit.MILLISECONDS,
                                    testScheduler)
                            else -> Single.timer(delayMs, TimeUnit.MILLISECONDS)
                        }
                        // callCount grows by one per retry, so each later wait is computed from a
                        // higher attempt number.
                        timer.flatMap { fetchSubscriptionLegacy(patientId, callCount + 1) }
                    }
                    else -> Single.just(it)
                }
            }
            .doAfterSuccess { restRequestService.setOfflineMode(false) }
    }

    override fun getActiveSubscription(
        subscriptionResponse: GetSubscriptionResponse
    ): GetSingleSubscriptionResponse? {
        // The as? cast makes any non-success response null, so failures and non-ACTIVE statuses
        // both return null.
        val subscription = (subscriptionResponse as? GetSubscriptionSuccess)?.body
        return if (subscription?.status == SubscriptionStatus.ACTIVE) {
            subscription
        } else {
            null
        }
    }

    override fun getActiveSubscriptionLegacy(
        subscriptionResponseLegacy: GetSubscriptionResponseLegacy
    ): GetSingleSubscriptionResponseLegacy? {
        // Applies the same rule to the legacy model.
        val subscription = (subscriptionResponseLegacy as? GetSubscriptionSuccessLegacy)?.body
        return if (subscription?.status == SubscriptionStatus.ACTIVE) {
            subscription
        } else {
            null
        }
    }

    override fun getDtcRenewalInfo(): Single<DtcRenewalResponse> {
        return api
            .getDtcPlanRenewalInfo("Receiving DtC renewal information")
            .map { response ->
                val info = response.response()?.body()

                when {
                    // A success flag with a null body still gives DtcRenewalResponseFailure.
                    // response() is null when the Result carries a network error, which also ends
                    // in failure.
                    response.isSuccess && info != null -> DtcRenewalResponseSuccess(info)
                    else -> DtcRenewalResponseFailure
                }
            }
    }

    /**
     * doOnSuccess pushes the fetched value into the shared subject before concatWith subscribes to
     * that subject, so this caller receives its own value once while other open streams receive it
     * through the subject. distinctUntilChanged drops a value equal to the previous one, and
     * hide() stops downstream code from casting back to the subject.
     */
    override fun getSubscription(patientId: String): Observable<GetSubscriptionResponse> =
        fetchSubscription(patientId, 1)
            .doOnSuccess { subscriptionSubjectV4.onNext(it) }
            .toObservable()
            .concatWith(subscriptionSubjectV4.hide())
            .distinctUntilChanged()

    /**
     * Legacy twin of getSubscription, built on subscriptionSubject.
     */
    override fun getSubscriptionLegacy(patientId: String): Observable<GetSubscriptionResponseLegacy> =
        fetchSubscriptionLegacy(patientId, 1)
            .doOnSuccess { subscriptionSubject.onNext(it) }
            .toObservable()
            .concatWith(subscriptionSubject.hide())
            .distinctUntilChanged()

    override fun patchAutoRenew(subscriptionId: String, autoRenew: Boolean): Single<PatchAutoRenewResponse> {
        val request = PatchAutoRenewRequest(autoRenew = autoRenew)
        return api
            .patchAutoRenew(
                subscriptionId,
                request,
                "Patching subscription '${subscriptionId}' with autoRenew '${request.autoRenew}'"
            )
            .map { result ->
                when {
                    result.isSuccess -> PatchAutoRenewSuccess
                    // Only HTTP 503 counts as temporary: a 503 gives PatchAutoRenewTemporaryError,
                    // while a 500 or a network error with no response gives PatchAutoRenewError.
                    result.response()?.code() == HttpURLConnection.HTTP_UNAVAILABLE -> PatchAutoRenewTemporaryError
                    else -> PatchAutoRenewError
                }
            }
    }

    /**
     * Member extension used by both create calls with the same 503 rule: a 503 maps to
     * CreateSubscriptionTemporaryFailure and any other non-success maps to
     * CreateSubscriptionFailure.
     */
    fun <T> Result<T>.toCreateSubscriptionResponse(): CreateSubscriptionResponse =
        when {
            this.isSuccess -> CreateSubscriptionSuccess
            this.response()?.code() == HttpURLConnection.HTTP_UNAVAILABLE -> CreateSubscriptionTemporaryFailure
            else -> CreateSubscriptionFailure
        }


}
