/*
 * Declares the analytics contract: install and launch hooks, a generic emit for named events with
 * optional parameters, and one method per tracked screen or user action. Callers pass only
 * identifiers, page names, flags or a plan type, and each implementation decides how a call is
 * recorded.
 */
package com.fendetra.patientapp.core.metrics

import com.fendetra.patientapp.core.network.model.subscription.PlanType

interface AnalyticsService {
    /**
     * The referrer defaults to null, so install can be reported without one; overrides inherit
     * this default and cannot restate it.
     */
    fun appInstall(referrerUrl: String? = null)
    fun appLaunch(appOpenUrl: String)

    /**
     * Both the map and each value in it may be null; when called without arguments, eventParams is
     * null rather than an empty map.
     */
    fun emit(name: String, eventParams: Map<String, Any?>? = null)

    fun carePlanView(encounterId: String)
    fun carePlans()
    fun checkInAttestation()
    fun checkInList()
    fun checkInPCP(page: String)
    fun checkInPediatricTips()
    fun checkInPharmacy(page: String)
    fun checkInProfileSetup()
    fun checkInSelectAnIssue()
    fun checkInVisitExpectations()
    fun doctorsNoteAttached(noteId: String)
    fun doctorsNoteViewed(noteId: String)
    fun employerSearch()
    fun encounter(encounterId: String)
    fun expeditedOnboardingInitiated(partnerName: String)
    fun expeditedOnboardingTourPagesShown(partnerName: String)
    fun fetchingExpeditedOnboardingPartnerForTourPages()
    fun followUpButtonShown()
    fun home()
    fun importBasicInfoPrompt()
    fun legal()
    fun legalUpdate()
    fun login()
    fun loginCode()
    fun loginPhone()
    fun notificationsPrompt()
    fun paymentMethod()
    fun personalPlan()
    fun profile()
    fun profileCreate()
    fun regularTourPagesShown()
    fun registrationCompleted()
    /**
     * Reports whether the follow-up button was on screen when care was requested.
     */
    fun requestCareClicked(followUpButtonShown: Boolean)
    fun settings()
    fun signOut()
    fun ssn()
    fun subscriptionChoices()
    /**
     * Takes the PlanType chosen, not a string.
     */
    fun subscriptionCreated(plan: PlanType)
    fun tour()
    fun timedOutWaitingForExpeditedTourPages()
    fun tourSkipped()
    fun onboardingProfilePrePopulated()
    fun addressInfoPrePopulated()
    fun prePopulatedDataReceived()
    fun reviewPromptAccepted()
    fun reviewPromptDeclined()
    fun reviewPromptCancelled()
    fun reviewPromptShown()
    fun patientShownBanner(bannerId: String)
    fun patientClickedBannerLink(bannerId: String)
    fun patientShownSymptomChecker()
    fun patientLaunchedSymptomChecker()
    fun patientSkippedSymptomChecker()
}
