/*
 * Checks RequestCareButtonStateFunction, built on a RequestCareInteractor whose subscription
 * service is a reflection proxy and whose requirements service is the real
 * SubscriptionRequirementsServiceImpl. Each call passes a visit status, a subscription response
 * and a payment-source result, and GetPaymentSourceError is the payment-source result in every
 * case. The tests show that an active DTC plan with no per-visit fee maps each visit status to its
 * own button state. A missing subscription, one whose status is not ACTIVE, or an active HSA plan
 * with a fee gives UPDATE_ACCOUNT, whatever the visit status.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare

import com.fendetra.patientapp.core.network.model.eligibility.GetSingleSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionMissing
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionResponse
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.eligibility.PlanTypeV2
import com.fendetra.patientapp.core.network.model.eligibility.PlanV2
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.RequestCareView.RequestCareButtonState
import com.fendetra.patientapp.core.service.GetPaymentSourceError
import com.fendetra.patientapp.core.service.SubscriptionRequirementsServiceImpl
import com.fendetra.patientapp.core.service.SubscriptionService
import com.fendetra.patientapp.core.service.VisitStatus
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

/** The request-care button's state from the visit status, the subscription and the card on file. */
class RequestCareButtonStateFunctionTest {

    /**
     * Builds a successful subscription response in which only the plan type, per-visit fee and
     * status vary; the id, the two dates and the other plan fields are fixed, and status defaults
     * to ACTIVE.
     */
    private fun subscription(planType: PlanTypeV2, perVisitFee: Int, status: SubscriptionStatus = SubscriptionStatus.ACTIVE) =
        GetSubscriptionSuccess(
            GetSingleSubscriptionResponse(
                "s1", LocalDate(2099, 1, 1), LocalDate(2020, 1, 1),
                PlanV2(planType.name, planType, null, null, 1, null, 0, 0, perVisitFee), false, status
            )
        )

    // Only getActiveSubscription is used: the subscription when its status is ACTIVE.
    private val subscriptionService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SubscriptionService::class.java)) { _, method, args ->
        check(method.name == "getActiveSubscription")
        ((args[0] as GetSubscriptionResponse) as? GetSubscriptionSuccess)?.body?.takeIf { it.status == SubscriptionStatus.ACTIVE }
    } as SubscriptionService

    /**
     * The function is called below as state(visitStatus, subscriptionResponse,
     * paymentSourceResult) and uses the services set on this interactor.
     */
    private val state = RequestCareButtonStateFunction(RequestCareInteractor().also {
        it.subscriptionService = subscriptionService
        it.subscriptionRequirementsService = SubscriptionRequirementsServiceImpl()
    })

    @Test
    fun anActiveSubscriptionShowsTheVisitState() {
        // A DTC plan with a per-visit fee of 0: even with GetPaymentSourceError, each visit status
        // gives its own state.
        val dtc = subscription(PlanTypeV2.DTC, 0)
        assertEquals(RequestCareButtonState.START_VISIT, state(VisitStatus.INACTIVE, dtc, GetPaymentSourceError))
        assertEquals(RequestCareButtonState.JOINING_CHAT, state(VisitStatus.IN_VISIT, dtc, GetPaymentSourceError))
        assertEquals(RequestCareButtonState.CREATING_CARE_PLAN, state(VisitStatus.CARE_PLAN_PENDING, dtc, GetPaymentSourceError))
        assertEquals(RequestCareButtonState.CARE_PLAN_AVAILABLE, state(VisitStatus.CARE_PLAN_SENT, dtc, GetPaymentSourceError))
    }

    @Test
    fun noActiveSubscriptionOrAnHsaPlanWithoutACardAsksToUpdateTheAccount() {
        // GetSubscriptionMissing gives UPDATE_ACCOUNT even during a visit, so the subscription
        // outranks the visit status.
        assertEquals(RequestCareButtonState.UPDATE_ACCOUNT, state(VisitStatus.IN_VISIT, GetSubscriptionMissing, GetPaymentSourceError))
        // EXPIRED fails the proxy's ACTIVE check, so getActiveSubscription returns null here, just
        // as it does for a missing subscription.
        assertEquals(RequestCareButtonState.UPDATE_ACCOUNT,
            state(VisitStatus.INACTIVE, subscription(PlanTypeV2.DTC, 0, SubscriptionStatus.EXPIRED), GetPaymentSourceError))
        // The HSA plan is ACTIVE but has a per-visit fee of 2500; without a card it still asks to
        // update the account, unlike the DTC plan with a fee of 0.
        assertEquals(RequestCareButtonState.UPDATE_ACCOUNT, state(VisitStatus.INACTIVE, subscription(PlanTypeV2.HSA, 2500), GetPaymentSourceError))
    }
}
