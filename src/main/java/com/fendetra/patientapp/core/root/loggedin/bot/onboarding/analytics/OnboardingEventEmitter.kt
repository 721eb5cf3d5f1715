/*
 * Holds the lookup tables for onboarding analytics: a map from bot page ids to event names, and a
 * set of event names to skip. Several page ids share one event name, so all four match pages
 * report as ReviewBenefits and both add-card pages report as PaymentMethod. The class keeps the
 * analytics service it is given but sends no events itself.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.analytics

import com.fendetra.patientapp.core.metrics.AnalyticsService

class OnboardingEventEmitter(val analyticsService: AnalyticsService) {

    /**
     * PaymentMethod and SubscriptionCreated are both map targets and in the skip set, so a lookup
     * that is checked against the skip set would drop the add-card pages and SuccessPage.
     */
    companion object {
        // Event names that are ignored
        val IGNORE_LIST = setOf(
            "PaymentMethod",
            "SubscriptionCreated"
        )

        // Bot page ids mapped to their analytics event names
        val BOT_PAGE_ID_TO_EVENT_MAP = mapOf(
            "WELCOME_ONE" to "Welcome1",
            "WELCOME_ONE_COVID" to "Welcome1Covid",
            "WELCOME_TWO" to "Welcome2",
            "WELCOME_TWO_COVID" to "Welcome2Covid",
            "WELCOME_THREE" to "Welcome3",
            "CreateProfile" to "CreateProfile",
            "ReviewProfile" to "ReviewProfile",
            "ConfirmCoverage" to "Ssn",
            "EmailSearch" to "UniversityEmail",
            "PrimaryMemberDob" to "Dob",
            "CheckForCoveragePage" to "CheckForCoverage",
            "NoMatch" to "NoMatch",
            "FinalNoMatch" to "FinalNoMatch",
            "DtcWelcomeBack" to "DtcWelcome",
            "DtcNewPricingIntro" to "DtcIntro",
            "DtcRenewalPricingIntro" to "DtcIntroRenewal",
            "PersonalPlanBenefits" to "DtcBenefitDetails",
            "PaymentOptionsPage" to "DtcPaymentOptions",
            "PaymentSummaryPage" to "DtcPaymentSummary",
            "HsaMatch" to "ReviewBenefits",
            "PpoMatch" to "ReviewBenefits",
            "VipMatch" to "ReviewBenefits",
            "CommercialMatch" to "ReviewBenefits",
            "AddCardPageName" to "PaymentMethod",
            "AddCardDtcPageName" to "PaymentMethod",
            "AddCardPrompt" to "HsaIntro",
            "SuccessPage" to "SubscriptionCreated"
        )
    }
}
