/*
 * Chooses the current or legacy subscription stream by the incoming flag and combines it with the
 * payment method stream. RequiresHsaUpdateCheck2 merges their latest values.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.util.observables.combineLatest
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class SubscriptionCombineFunction27(private val interactor: ManageSubscriptionInteractor) :
  Function<Boolean, Any> {
  /**
   * The unchecked cast lets either subject type go through one combine call.
   */
  override fun apply(newFlagValue: Boolean): Any {
    return combineLatest(
      interactor.paymentMethodSubject,
      (if (newFlagValue) interactor.subscriptionSubject else interactor.subscriptionSubjectLegacy) as Observable<Any>,
      RequiresHsaUpdateCheck2(interactor)
    )
  }
}
