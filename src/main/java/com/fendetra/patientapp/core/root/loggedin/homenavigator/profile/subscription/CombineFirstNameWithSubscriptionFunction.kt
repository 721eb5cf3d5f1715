/*
 * Given the plan-type flag, packs the latest first name, subscription and payment method into a
 * Triple, using the project's combineLatest helper.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.util.observables.combineLatest
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class CombineFirstNameWithSubscriptionFunction(private val interactor: ManageSubscriptionInteractor) : Function<Boolean, Observable<*>> {
    /**
     * The flag picks the subject for the middle slot: true uses subscriptionSubject and false uses
     * the legacy one. The first name comes from the service call.
     */
    override fun apply(enablePlanType: Boolean): Observable<*> = combineLatest(
            interactor.manageSubscriptionService.getFirstName().toObservable(),
            if (enablePlanType) interactor.subscriptionSubject else interactor.subscriptionSubjectLegacy,
            interactor.paymentMethodSubject
    ) { firstName, subscription, paymentMethod -> Triple(firstName, subscription, paymentMethod) }
}
