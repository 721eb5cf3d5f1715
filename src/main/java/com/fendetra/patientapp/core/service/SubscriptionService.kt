/*
 * Declares the subscription operations the app uses: creating a subscription, streaming the latest
 * one, picking out the active one, toggling auto-renewal and fetching DtC renewal details. Most
 * operations come in a current and a Legacy form, each bound to its own request and response
 * models, so the two forms cannot be mixed.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequest
import com.fendetra.patientapp.core.network.model.eligibility.EligibilitySearchRequestLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy

import io.reactivex.Observable
import io.reactivex.Single

/**
 * Allows management within the application of patient subscription information.
 */
interface SubscriptionService {
    /**
     * contractId and planType identify the plan in the current model; the outcome arrives once as
     * a Single.
     */
    fun createSubscription(
        contractId: Int,
        planType: String,
        sponsoredEligibilityRequest: EligibilitySearchRequest
    ): Single<CreateSubscriptionResponse>

    fun createSubscriptionLegacy(
        planId: String,
        sponsoredEligibilityRequestLegacy: EligibilitySearchRequestLegacy
    ): Single<CreateSubscriptionResponse>

    /**
     * Get the latest status of subscription for a patient
     */
    fun getSubscription(patientId: String): Observable<GetSubscriptionResponse>

    /**
     * Legacy counterpart of getSubscription, emitting legacy response models.
     */
    fun getSubscriptionLegacy(patientId: String): Observable<GetSubscriptionResponseLegacy>

    /**
     * Works on an already-fetched response and returns null when it holds no active subscription.
     */
    fun getActiveSubscriptionLegacy(subscriptionResponseLegacy: GetSubscriptionResponseLegacy): GetSingleSubscriptionResponseLegacy?

    fun getActiveSubscription(subscriptionResponse: GetSubscriptionResponse): GetSingleSubscriptionResponse?

    fun patchAutoRenew(subscriptionId: String, autoRenew: Boolean): Single<PatchAutoRenewResponse>

    /**
     * Retrieves information relating to the renewal of a patient's DtC subscription.
     */
    fun getDtcRenewalInfo(): Single<DtcRenewalResponse>
}
