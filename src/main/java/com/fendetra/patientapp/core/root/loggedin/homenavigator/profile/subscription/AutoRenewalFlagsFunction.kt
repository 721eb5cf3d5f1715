/*
 * Builds one combined plan stream from the flag-selected subscription stream, DTC auto-renewal
 * info and three feature flag values. PlanViewModelCombiner merges them.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.util.observables.combineLatest
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class AutoRenewalFlagsFunction(private val interactor: ManageSubscriptionInteractor) : Function<Boolean, Any> {
  override fun apply(newFlagValue: Boolean): Any {
    // true picks the current subscription subject and false picks the legacy one.
    val subscriptionSubject = (if (newFlagValue) interactor.subscriptionSubject else interactor.subscriptionSubjectLegacy) as Observable<Any>

    val dtcRenewalInfo = interactor.autoRenewalInfo

    // Each flag stream is cut to its first value, so later flag changes don't feed the
    // combination.
    val autoRenewalFlag = interactor.featureFlagService.enableDtcAutoRenewal2020.take(1)
    val autoRenewalToggleFlag = interactor.featureFlagService.enableAutoRenewalToggle.take(1)
    val autoRenewalVariation = interactor.featureFlagService.getAutoRenewalVariation.take(1)

    return combineLatest(subscriptionSubject, dtcRenewalInfo, autoRenewalFlag, autoRenewalToggleFlag, autoRenewalVariation,
      PlanViewModelCombiner(interactor)
    )
  }
}
