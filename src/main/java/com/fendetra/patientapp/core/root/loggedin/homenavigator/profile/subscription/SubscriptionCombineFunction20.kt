package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.util.observables.combineLatest
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Combines the payment method stream with the subscription stream chosen by the flag, so the UI
 * knows whether there is a payment method as well as the patient's plan.
 */
internal class SubscriptionCombineFunction20(private val interactor: ManageSubscriptionInteractor) :
  Function<Boolean, Any> {
  /**
   * A true flag selects the newer subscription stream and false the legacy one, so the combiner
   * may receive either response type.
   */
  override fun apply(newFlagValue: Boolean): Any {
    return combineLatest(
      interactor.paymentMethodSubject,
      (if (newFlagValue) interactor.subscriptionSubject else interactor.subscriptionSubjectLegacy) as Observable<Any>,
      RequiresHsaUpdateCheck(interactor)
    )
  }

}
