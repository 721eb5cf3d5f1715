/*
 * Pushes the body of a successful subscription response into the interactor's subscription
 * subject, so its observers receive each newly loaded subscription.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess

import io.reactivex.functions.Consumer

class ManageSubscriptionInteractorSubscriptionConsumer(private val interactor: ManageSubscriptionInteractor) : Consumer<Any> {
    override fun accept(it: Any) {
        val response = it as GetSubscriptionResponse
        // Missing and failed responses fall into the else branch and emit nothing, so the subject
        // keeps its last value.
        when (response) {
            is GetSubscriptionSuccess -> {
                interactor.subscriptionSubject.onNext(response.body)
            }
            else -> { }
        }
    }
}
