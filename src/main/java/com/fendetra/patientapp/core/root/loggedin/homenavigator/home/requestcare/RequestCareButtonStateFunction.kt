/*
 * Works out the request-care button state from a current (non-legacy) subscription response, the
 * visit status and the payment source, using the non-legacy service methods. The branch order
 * matches the legacy function, so both API shapes show the same button for the same situation. A
 * missing active subscription, or one that needs an HSA update, gives UPDATE_ACCOUNT. Otherwise
 * the visit status decides.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareView.RequestCareButtonState.CARE_PLAN_AVAILABLE
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareView.RequestCareButtonState.CREATING_CARE_PLAN
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareView.RequestCareButtonState.JOINING_CHAT
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareView.RequestCareButtonState.START_VISIT
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareView.RequestCareButtonState.UPDATE_ACCOUNT
import com.fendetra.patientapp.core.service.GetPaymentSourceResponse
import com.fendetra.patientapp.core.service.VisitStatus

class RequestCareButtonStateFunction(private val interactor: RequestCareInteractor): Function3<VisitStatus, GetSubscriptionResponse, GetPaymentSourceResponse, RequestCareView.RequestCareButtonState> {
    override fun invoke(visitStatus: VisitStatus, subscription: GetSubscriptionResponse, paymentSource: GetPaymentSourceResponse): RequestCareView.RequestCareButtonState {
        val activeSubscription = interactor.subscriptionService.getActiveSubscription(subscription)
        // Because of the && short-circuit, a null active subscription skips the HSA check and
        // requiresUpdate stays false. The first branch still catches that case.
        val requiresUpdate = activeSubscription != null && interactor.subscriptionRequirementsService.requiresAccountUpdateForHsa(paymentSource, activeSubscription)
        // Any visit status not listed here falls through to START_VISIT.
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
