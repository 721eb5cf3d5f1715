/*
 * Maps a legacy subscription lookup to the next logged-in step; CheckInNextRouter uses it when
 * plan type expansion is off. A found subscription hands over to the interactor's phase-three
 * routing, which gets the profile issues from the check-in.
 */
package com.fendetra.patientapp.core.root.loggedin

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailureLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissingLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import com.fendetra.patientapp.core.root.loggedin.LoggedInInteractor.NextStep
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.Single
import io.reactivex.functions.Function

class LegacySubscriptionNextRouter(private val interactor: LoggedInInteractor,
                                   private val profileIssues: List<String>) : Function<GetSubscriptionResponseLegacy, Single<out Optional<LoggedInInteractor.NextStep>>> {
    override fun apply(response: GetSubscriptionResponseLegacy): Single<out Optional<LoggedInInteractor.NextStep>> =
        when (response) {
            is GetSubscriptionSuccessLegacy -> interactor.getNextRouterPhase3(profileIssues)
            // With no subscription on record, the user is sent to terms and onboarding.
            GetSubscriptionMissingLegacy -> Single.just(NextStep.TOS_AND_ONBOARDING.asOptional())
            // Absent is the failure value, and NextStepRouter turns an absent step into an error
            // toast.
            GetSubscriptionFailureLegacy -> Single.just(Optional.absent())
        }
}
