/*
 * Turns a check-in response and two feature flags into the next logged-in step, wrapped in an
 * Optional where absent marks failure. Hard failures yield absent at once, and a missing account
 * goes to terms and onboarding. Retryable failures wait a backoff delay and then rerun the
 * interactor's routing. On success the patient id is set, attribution posting starts for the
 * session, and a subscription lookup picks the step through SubscriptionNextRouter or
 * LegacySubscriptionNextRouter.
 */
package com.fendetra.patientapp.core.root.loggedin

import com.google.common.base.Optional
import com.fendetra.patientapp.core.root.loggedin.LoggedInInteractor.NextStep
import com.fendetra.patientapp.core.service.GetCheckInFailure
import com.fendetra.patientapp.core.service.GetCheckInNoAccount
import com.fendetra.patientapp.core.service.GetCheckInResponse
import com.fendetra.patientapp.core.service.GetCheckInRetryableFailure
import com.fendetra.patientapp.core.service.GetCheckInSuccess
import com.fendetra.patientapp.core.util.Retry
import com.fendetra.patientapp.core.util.observables.asOptional
import com.uber.autodispose.AutoDispose

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

import kotlin.Triple

class CheckInNextRouter(private val invocations: Int,
                        private val interactor: LoggedInInteractor) : Function<Triple<GetCheckInResponse, Boolean, Boolean>, SingleSource<Optional<LoggedInInteractor.NextStep>>> {
    override fun apply(triple: Triple<GetCheckInResponse, Boolean, Boolean>): SingleSource<Optional<LoggedInInteractor.NextStep>> {
        val (checkInResponse, enableIdSplit, enablePlanTypeExpansion) = triple
        return when (checkInResponse) {
            is GetCheckInFailure -> Single.just(Optional.absent())
            is GetCheckInRetryableFailure -> {
                // The delay is computed from invocations; when the timer fires, RetryNextRouter
                // calls getNextRouter with invocations + 1, so each retry passes a higher count.
                Single.timer(Retry.generateDelayMs(invocations), TimeUnit.MILLISECONDS, interactor.computationScheduler).flatMap(
                    RetryNextRouter(interactor, invocations))
            }
            GetCheckInNoAccount -> Single.just(NextStep.TOS_AND_ONBOARDING.asOptional())
            is GetCheckInSuccess -> {
                // With the id split flag on, the check-in owner's patient id is used; otherwise
                // the interactor's account id is kept.
                val accountId = if (enableIdSplit) {
                    checkInResponse.getCheckinResponse.owner.patientId
                } else {
                    interactor.accountId
                }

                interactor.identityService.setPatientId(accountId)

                // This subscription is a side effect and not part of the returned Single.
                // switchMapSingle drops an in-flight post when a newer code arrives, results are
                // handled on the main thread, and AutoDispose ends it with the interactor.
                interactor.appsFlyerService.getAttributionSubject()
                    .switchMapSingle(AttributionPoster(interactor))
                    .observeOn(interactor.mainThreadScheduler)
                    .`as`(AutoDispose.autoDisposable(interactor))
                    .subscribe(AttributionFailureToast(interactor))

                val patientId = checkInResponse.getCheckinResponse.owner.patientId
                val profileIssues = checkInResponse.getCheckinResponse.owner.issues
                // firstOrError takes only the first subscription emission, so an empty stream
                // becomes an error in the returned Single.
                if (enablePlanTypeExpansion) {
                    interactor.subscriptionService
                        .getSubscription(patientId)
                        .firstOrError()
                        .flatMap(SubscriptionNextRouter(interactor, profileIssues))
                } else {
                    interactor.subscriptionService
                        .getSubscriptionLegacy(patientId)
                        .firstOrError()
                        .flatMap(LegacySubscriptionNextRouter(interactor, profileIssues))
                }
            }
        }
    }
}
