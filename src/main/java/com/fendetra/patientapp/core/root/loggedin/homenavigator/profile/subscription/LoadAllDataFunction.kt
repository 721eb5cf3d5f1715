/*
 * Starts the three loads behind the manage subscription screen and reports whether each one
 * succeeded. Each service stream first hands its raw response to a consumer built around the
 * interactor. Each stream is then reduced to a Boolean, and the three flags form a Triple:
 * subscription, payment method and purchase history.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.util.observables.combineLatest
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class LoadAllDataFunction(private val interactor: ManageSubscriptionInteractor) : Function<Boolean, Observable<Triple<Boolean, Boolean, Boolean>>> {
    override fun apply(enablePlanType: Boolean): Observable<Triple<Boolean, Boolean, Boolean>> = combineLatest(
            if (enablePlanType) {
                interactor.manageSubscriptionService.getSubscriptionDetails()
                        .doOnNext(ManageSubscriptionInteractorSubscriptionConsumer(interactor))
                        .map(IsSubscriptionSuccess)
            } else {
                interactor.manageSubscriptionService.getSubscriptionDetailsLegacy()
                        .doOnNext(LegacySubscriptionConsumer(interactor))
                        .map(IsLegacySuccessFunction)
            },
            interactor.manageSubscriptionService.getPaymentMethod()
                    .doOnNext(PaymentSourceSuccessConsumer(interactor))
                    .map(IsPaymentSourceSuccessFunction),
            interactor.manageSubscriptionService.getPaymentHistory().toObservable()
                    .doOnNext(PurchaseHistoryConsumer(interactor))
                    .map(IsPaymentHistorySuccess)
    ) { subscriptionLoaded, paymentMethodLoaded, purchaseHistoryLoaded ->
        Triple(subscriptionLoaded, paymentMethodLoaded, purchaseHistoryLoaded)
    }
}
