/*
 * For each flag value, builds one stream that pairs the payment source with the patient's
 * subscription, which RequiresAccountUpdateFunction then inspects by type.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class PaymentSubscriptionPairFunction(private val interactor: HomeTabsInteractor) :
  Function<Boolean, Observable<out Pair<GetPaymentSourceResponse, Any>>> {
  override fun apply(useProtectedApi: Boolean): Observable<out Pair<GetPaymentSourceResponse, Any>> {
    val paymentInfoStream = interactor.paymentService.getPaymentSource()
    // The flag picks the protected or legacy subscription call; patientId!! throws if no patient
    // id is set.
    val subscriptionStream = if (useProtectedApi)
      interactor.subscriptionService.getSubscription(interactor.identityService.patientId!!)
    else
      interactor.subscriptionService.getSubscriptionLegacy(interactor.identityService.patientId!!)

    // The cast lets both subscription response types share one Pair type.
    @Suppress("UNCHECKED_CAST")
    return combineLatestToPair(paymentInfoStream, subscriptionStream as Observable<Any>)
  }
}
