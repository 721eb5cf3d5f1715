/*
 * Consumer that clears offline mode on the REST request service after a subscription response is
 * received, regardless of its type.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse

import io.reactivex.functions.Consumer

internal class OfflineModeResetOnSuccess(private val impl: SubscriptionServiceImpl) : Consumer<GetSubscriptionResponse> {
	override fun accept(response: GetSubscriptionResponse?) = impl.restRequestService.setOfflineMode(false)
}
