/*
 * Turns an auto-renew request into a combined stream. The requested flag is joined with one of two
 * subscription subjects, picked by the second flag, and PatchAutoRenewCombiner merges the two
 * values.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.util.observables.combineLatest
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class AutoRenewCombiner(
    private val interactor: ManageSubscriptionInteractor
) : Function<Pair<Boolean, Boolean>, ObservableSource<*>> {
    override fun apply(pair: Pair<Boolean, Boolean>): ObservableSource<*> {
        val (isEnablingAutoRenew, enablePlanType) = pair
        // The cast lets either subject type go to combineLatest as Observable<Any>.
        return combineLatest(
            Observable.just(isEnablingAutoRenew),
            when (enablePlanType) {
                true -> interactor.subscriptionSubject
                else -> interactor.subscriptionSubjectLegacy
            } as Observable<Any>,
            PatchAutoRenewCombiner(
                interactor
            )
        )
    }
}
