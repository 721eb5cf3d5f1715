/*
 * Side-effect consumer that takes the REST request service out of offline mode when a legacy
 * subscription response arrives, whatever its content.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy

import io.reactivex.functions.Consumer

internal class LegacyOfflineModeReset(private val impl: SubscriptionServiceImpl) : Consumer<GetSubscriptionResponseLegacy?> {
	override fun accept(t: GetSubscriptionResponseLegacy?) {
		impl.restRequestService.setOfflineMode(false)
	}
}
