/*
 * Maps the visit status, a legacy subscription response and the payment source to the state of the
 * request-care button. An account problem outranks every visit state. If there is no active
 * subscription, or the requirements service says the active one needs an update for this payment
 * source, the button shows UPDATE_ACCOUNT. Otherwise the visit status picks the care-plan, chat or
 * start-visit state. The services are read through the interactor's lateinit fields, so invoke
 * throws if it runs before they are set.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponseLegacy
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareView.RequestCareButtonState.CARE_PLAN_AVAILABLE
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareView.RequestCareButtonState.CREATING_CARE_PLAN
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareView.RequestCareButtonState.JOINING_CHAT
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareView.RequestCareButtonState.START_VISIT
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareView.RequestCareButtonState.UPDATE_ACCOUNT
import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import com.fendetra.patientapp.core.service.VisitStatus

class LegacyRequestCareButtonStateFunction(private val interactor: RequestCareInteractor): Function3<VisitStatus, GetSubscriptionResponseLegacy, GetPaymentSourceResponse, RequestCareView.RequestCareButtonState> {
    override fun invoke(visitStatus: VisitStatus, subscription: GetSubscriptionResponseLegacy, paymentSource: GetPaymentSourceResponse): RequestCareView.RequestCareButtonState {
        val activeSubscription = interactor.subscriptionService.getActiveSubscriptionLegacy(subscription)
        // The null check short-circuits, so the requirements service is asked only when an active
        // subscription exists and is never handed null.
        val requiresUpdate = activeSubscription != null && interactor.subscriptionRequirementsService.requiresAccountUpdateForHsaLegacy(paymentSource, activeSubscription)
        // when(true) takes the first true branch in order, so an IN_VISIT status with a
        // subscription that needs an update still gives UPDATE_ACCOUNT.
        return when (true) {
            (activeSubscription == null) -> UPDATE_ACCOUNT
            (requiresUpdate) -> UPDATE_ACCOUNT
            (visitStatus == VisitStatus.CARE_PLAN_SENT) -> CARE_PLAN_AVAILABLE
            (visitStatus == VisitStatus.CARE_PLAN_PENDING) -> CREATING_CARE_PLAN
            (visitStatus == VisitStatus.IN_VISIT) -> JOINING_CHAT
            else -> START_VISIT
        }
    }

}
