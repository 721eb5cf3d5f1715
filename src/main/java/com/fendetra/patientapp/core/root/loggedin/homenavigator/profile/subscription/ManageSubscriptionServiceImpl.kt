/*
 * Adapts the subscription, payment and profile services to the calls the manage-subscription
 * interactor needs, all tied to one patient id. Subscription lookups pass every response kind
 * through unchanged. Payment history keeps only items without an encounter id. The HSA
 * account-update check prefers the current subscription response over the legacy one. Apart from
 * the injected services, the only state is a requirements service built per instance.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription

import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailure
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionFailureLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissing
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissingLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import com.fendetra.patientapp.core.network.model.eligibility.Sponsor
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistoryResponse
import com.fendetra.patientapp.core.network.model.payments.GetPaymentHistorySuccess
import com.fendetra.patientapp.core.service.DtcRenewalResponse
import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import com.fendetra.patientapp.core.service.PatchAutoRenewResponse
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.SubscriptionRequirementsService
import com.fendetra.patientapp.core.service.SubscriptionRequirementsServiceImpl
import com.fendetra.patientapp.core.service.SubscriptionService

import io.reactivex.Observable
import io.reactivex.Single

class ManageSubscriptionServiceImpl(
    val subscriptionService: SubscriptionService,
    val patientId: String,
    val paymentService: PaymentService,
    val profileService: ProfileService
) : ManageSubscriptionInteractor.ManageSubscriptionService {

    /**
     * Built here with no arguments, so it cannot be replaced through the constructor.
     */
    val requirementsService: SubscriptionRequirementsService = SubscriptionRequirementsServiceImpl()

    override fun getSubscriptionDetails(): Observable<GetSubscriptionResponse> {
        return subscriptionService.getSubscription(patientId)
            .switchMapSingle {
                when (it) {
                    is GetSubscriptionSuccess -> Single.just(it)
                    // Missing and Failure are matched by equality against single instances rather
                    // than by type, and the when must stay exhaustive to be used as the returned
                    // value.
                    GetSubscriptionMissing -> Single.just(it)
                    GetSubscriptionFailure -> Single.just(it)
                }
            }
    }

    override fun getSubscriptionDetailsLegacy(): Observable<GetSubscriptionResponseLegacy> {
        return subscriptionService.getSubscriptionLegacy(patientId)
            .switchMapSingle {
                when (it) {
                    is GetSubscriptionSuccessLegacy -> Single.just(it)
                    // Same pass-through as getSubscriptionDetails, for the legacy response types.
                    GetSubscriptionMissingLegacy -> Single.just(it)
                    GetSubscriptionFailureLegacy -> Single.just(it)
                }
            }
    }

    override fun getPaymentHistory(): Single<GetPaymentHistoryResponse> {
        // Non-success responses are returned untouched; on success a new response is built, so
        // three items with one non-null encounterId yield two.
        return paymentService.getPaymentHistory()
            .map { response ->
                when (response) {
                    is GetPaymentHistorySuccess -> GetPaymentHistorySuccess(
                        response.items
                            // Filter out HSA payments, which have non-null encounterIds
                            .filter { it.encounterId == null }
                    )
                    else -> response
                }
            }
    }

    /**
     * Plain delegation; the payment source stream is returned without mapping.
     */
    override fun getPaymentMethod(): Observable<GetPaymentSourceResponse> {
        return paymentService.getPaymentSource()
    }

    override fun patchAutoRenew(subscriptionId: String, autoRenew: Boolean): Single<PatchAutoRenewResponse> {
        return subscriptionService.patchAutoRenew(subscriptionId, autoRenew)
    }

    override fun getFirstName(): Single<String> {
        // The fetched profile value is discarded and only sequences the refresh before the name is
        // read; firstOrError fails if getFirstName completes without emitting.
        return profileService.fetchProfileLegacy().flatMap {
            profileService.getFirstName().firstOrError()
        }
    }

    override fun getDtcAutoRenewInformation(): Single<DtcRenewalResponse> {
        return subscriptionService.getDtcRenewalInfo()
    }

    /**
     * Returns the first Sponsor in declaration order whose id for this build type matches, or null
     * for unknown build types or no match; for example, "sp-042" becomes "042" and in debug
     * matches a devId of "042".
     */
    override fun getSponsor(id: String, buildType: String): Sponsor? {
        // Only the digits of the id are compared against the sponsor id for the build type
        return Sponsor.values().firstOrNull { sponsor ->
            when (buildType) {
                "debug" ->
                    sponsor.devId == id.filter { it.isDigit() }
                "externalTest" ->
                    sponsor.stagingId == id.filter { it.isDigit() }
                "release" -> {
                    sponsor.prodId == id.filter { it.isDigit() }
                }
                else -> false
            }
        }
    }

    override fun requiresAccountUpdateForHsa(
        payment: GetPaymentSourceResponse,
        response: GetSingleSubscriptionResponse?,
        legacy: GetSingleSubscriptionResponseLegacy?
    ) : Boolean{
        // Each return inside let exits the method, so the legacy check runs only when response is
        // null, and false results only when both are null.
        return response?.let {
            return requirementsService.requiresAccountUpdateForHsa(payment, it)
        } ?: legacy?.let {
            return requirementsService.requiresAccountUpdateForHsaLegacy(payment, it)
        } ?: return false
    }
}
