/*
 * Maps a subscription lookup to the next logged-in step; CheckInNextRouter uses it when plan type
 * expansion is on. A found subscription defers to the interactor's phase-three routing with the
 * check-in profile issues.
 */
package com.fendetra.patientapp.core.root.loggedin

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailure
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissing
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.root.loggedin.LoggedInInteractor.NextStep
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.Single
import io.reactivex.functions.Function

class SubscriptionNextRouter(private val interactor: LoggedInInteractor,
                             private val profileIssues: List<String>) : Function<GetSubscriptionResponse, Single<out Optional<LoggedInInteractor.NextStep>>> {
    override fun apply(response: GetSubscriptionResponse): Single<out Optional<LoggedInInteractor.NextStep>> =
        when (response) {
            is GetSubscriptionSuccess -> interactor.getNextRouterPhase3(profileIssues)
            // With no subscription yet, the user goes through terms and onboarding.
            GetSubscriptionMissing -> Single.just(NextStep.TOS_AND_ONBOARDING.asOptional())
            // Absent marks a failed lookup; NextStepRouter shows an error toast for it.
            GetSubscriptionFailure -> Single.just(Optional.absent())
        }
}
