/*
 * Uses the feature flag to pick one of the two subscription subjects. Each subscription it emits
 * is mapped through a function built with the given payment source:
 * ManageSubscriptionInteractorPairFunction when the flag is true,
 * SubscriptionWithPaymentSourceFunction otherwise.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.service.GetPaymentSourceSuccess
import io.reactivex.ObservableSource
import io.reactivex.Observable
import io.reactivex.functions.Function

class PaymentSourceSubscriptionMapper(
    private val interactor: ManageSubscriptionInteractor
) : Function<Pair<GetPaymentSourceSuccess, Boolean>, ObservableSource<*>> {
    override fun apply(pair: Pair<GetPaymentSourceSuccess, Boolean>): ObservableSource<*> {
        val (source, enableFeature) = pair
        return when (enableFeature) {
            true -> interactor.subscriptionSubject.map(
                ManageSubscriptionInteractorPairFunction(
                    source
                )
            )
            else -> interactor.subscriptionSubjectLegacy.map(
                SubscriptionWithPaymentSourceFunction(
                    source
                )
            )
        }
    }
}
