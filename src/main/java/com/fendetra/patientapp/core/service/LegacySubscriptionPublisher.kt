/*
 * Pushes each legacy subscription response into the shared subscriptionSubject held on
 * SubscriptionServiceImpl, so its subscribers receive the value.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy

import io.reactivex.functions.Consumer

internal object LegacySubscriptionPublisher : Consumer<GetSubscriptionResponseLegacy> {
	override fun accept(response: GetSubscriptionResponseLegacy) {
		SubscriptionServiceImpl.subscriptionSubject.onNext(response)
	}
}
