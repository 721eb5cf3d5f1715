/*
 * Turns app events into named analytics events with optional parameter maps and hands each one to
 * AnalyticsEmitConsumer, along with this service. The install id and client info are resolved
 * once, at construction, and cached in a BehaviorSubject. Every event method ends in emit, which
 * reads that subject, so an event fired early waits for the pair instead of being lost.
 * registrationCompleted also reads and clears a persisted new-user flag, so its event goes out
 * only while the flag is stored as true.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.network.model.subscription.PlanType
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.PersistenceService

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

@Suppress("SpellCheckingInspection")
class AnalyticsServiceImpl(
    internal val metricsService: MetricsService,
    internal val persistenceService: PersistenceService,
    internal val appsFlyerService: AppsFlyerService,
    internal val featureFlagService: FeatureFlagService,
    installId: Single<String>,
    clientInfo: Single<ClientInfo>,
    internal val shouldEmitToAppsFlyer: Boolean,
    ioScheduler: Scheduler = Schedulers.io()
) : AnalyticsService {
    /**
     * Holds at most the one pair produced in init. A BehaviorSubject replays its latest value, so
     * subscribers that arrive after the pair get it at once, and earlier ones wait until it is
     * pushed.
     */
    internal val installIdClientInfoPair: BehaviorSubject<Pair<String, ClientInfo>> =
        BehaviorSubject.create()

    init {
        // zip emits only after both Singles succeed. If either fails, the error goes to the
        // missing-error handler and the subject never gets a value, so every subscription made by
        // emit stays pending.
        Single.zip(installId, clientInfo, BiFunction { id: String, info: ClientInfo -> id to info })
            .subscribe(installIdClientInfoPair::onNext, Functions.ON_ERROR_MISSING)
    }

    // Events are sent once both the install id and the client info are known.
    override fun emit(name: String, params: Map<String, Any?>?) {
        // take(1) ends each subscription after one pair. Each call subscribes separately, so
        // several calls made before the pair arrives are all delivered when it does.
        installIdClientInfoPair.take(1).subscribe(AnalyticsEmitConsumer(params, this, name))
    }

    override fun registrationCompleted() {
        // The filter lets only a stored true through, because isNewUser.or(false) equals
        // isNewUser. The event is emitted before the flag is written as false, so a later call
        // finds false and sends nothing.
        persistenceService
            .getValue("Analytics.newUser", Boolean::class.java)
            .toMaybe()
            .filter { isNewUser -> isNewUser.or(false) }
            .doOnSuccess { emit("RegistrationCompleted") }
            .flatMapCompletable { persistenceService.setValue("Analytics.newUser", false) }
            .subscribe()
    }

    override fun appLaunch(appOpenUrl: String) {
        val args = mapOf("open_url" to appOpenUrl)
        // The launch URL travels as the open_url parameter, not as part of the event name.
        emit("AppLaunch", args)
    }

    override fun appInstall(referrer: String?) {
        // A null referrer gives null params rather than a map holding a null value.
        val args = referrer?.let { mapOf("referral_url" to it) }
        emit("AppInstall", args)
    }

    override fun login() {
        emit("Login")
    }

    override fun loginPhone() {
        emit("LoginPhone")
    }

    override fun loginCode() {
        emit("LoginCode")
    }

    override fun tour() {
        emit("Tour")
    }

    override fun regularTourPagesShown() {
        emit("RegularTourPagesShown")
    }

    override fun expeditedOnboardingInitiated(partnerName: String) {
        val args = mapOf("partnerName" to partnerName)
        emit("ExpeditedOnboardingInitiated", args)
    }

    override fun fetchingExpeditedOnboardingPartnerForTourPages() {
        emit("FetchingExpeditedOnboardingPartnerForTourPages")
    }

    override fun timedOutWaitingForExpeditedTourPages() {
        emit("TimedOutWaitingForExpeditedTourPages")
    }

    override fun expeditedOnboardingTourPagesShown(partnerName: String) {
        val args = mapOf("partnerName" to partnerName)
        emit("ExpeditedOnboardingTourPagesShown", args)
    }

    override fun prePopulatedDataReceived() {
        emit("PrePopulatedDataReceived")
    }

    override fun tourSkipped() {
        emit("TourSkipped")
    }

    override fun profileCreate() {
        emit("ProfileCreate")
    }

    override fun addressInfoPrePopulated() {
        emit("AddressInfoPrePopulated")
    }

    override fun profile() {
        emit("Profile")
    }

    override fun importBasicInfoPrompt() {
        emit("ImportBasicInfoPrompt")
    }

    override fun onboardingProfilePrePopulated() {
        emit("OnboardingProfilePrePopulated")
    }

    override fun ssn() {
        emit("Ssn")
    }

    override fun employerSearch() {
        emit("EmployerSearch")
    }

    override fun paymentMethod() {
        emit("PaymentMethod")
    }

    override fun subscriptionChoices() {
        emit("SubscriptionChoices")
    }

    override fun subscriptionCreated(plan: PlanType) {
        // The plan is sent as its name string under product, not as the PlanType object.
        val args = mapOf<String, Any>("product" to plan.name)
        emit("SubscriptionCreated", args)
    }

    override fun legal() {
        emit("Legal")
    }

    override fun notificationsPrompt() {
        emit("NotificationsPrompt")
    }

    override fun legalUpdate() {
        emit("LegalUpdate")
    }

    override fun home() {
        emit("Home")
    }

    override fun checkInList() {
        emit("CheckInList")
    }

    override fun checkInProfileSetup() {
        emit("CheckInProfileSetup")
    }

    override fun checkInVisitExpectations() {
        emit("CheckInVisitExpectations")
    }

    override fun checkInAttestation() {
        emit("CheckInAttestation")
    }

    override fun checkInSelectAnIssue() {
        emit("CheckInSelectAnIssue")
    }

    override fun checkInPediatricTips() {
        emit("CheckInPediatricTips")
    }

    override fun checkInPharmacy(page: String) {
        // The page is appended to the event name, so page "Search" sends CheckInPharmacySearch.
        // Each page therefore becomes its own event name rather than a parameter; checkInPCP below
        // works the same way.
        emit("CheckInPharmacy" + page)
    }

    override fun checkInPCP(page: String) {
        emit("CheckInPCP" + page)
    }

    override fun encounter(encounterId: String) {
        emit(
            "Encounter",
            params = mapOf("encounter_id" to encounterId)
        )
    }

    override fun settings() {
        emit("Settings")
    }

    override fun personalPlan() {
        emit("PersonalPlan")
    }

    override fun signOut() {
        emit("SignOut")
    }

    override fun carePlans() {
        emit("CarePlans")
    }

    override fun carePlanView(encounterId: String) {
        emit(
            "CarePlanView",
            params = mapOf("encounter_id" to encounterId)
        )
    }

    override fun patientShownSymptomChecker() {
        // In this group the event names differ from the method names (ShowCovidAssessment,
        // LaunchCovidAssessment, SkipCovidAssessment), so the strings here are what reach the
        // analytics data.
        emit("ShowCovidAssessment")
    }

    override fun patientLaunchedSymptomChecker() {
        emit("LaunchCovidAssessment")
    }

    override fun patientSkippedSymptomChecker() {
        emit("SkipCovidAssessment")
    }

    override fun patientShownBanner(bannerId: String) {
        emit(
            "InfoBannerShown",
            params = mapOf("banner_id" to bannerId)
        )
    }

    override fun patientClickedBannerLink(bannerId: String) {
        emit(
            "InfoBannerLinkClicked",
            params = mapOf("banner_id" to bannerId)
        )
    }

    override fun requestCareClicked(followUpButtonShown: Boolean) {
        // The flag is sent as a Boolean value, which is why params carry Any? rather than only
        // strings.
        emit(
            "RequestCareClicked",
            mapOf("follow_up_button_shown" to followUpButtonShown)
        )
    }

    override fun followUpButtonShown() {
        emit("FollowUpButtonShown")
    }

    override fun doctorsNoteAttached(noteId: String) {
        emit(
            "DoctorsNoteAttached",
            params = mapOf("note_id" to noteId)
        )
    }

    override fun doctorsNoteViewed(noteId: String) {
        emit(
            "DoctorsNoteViewed",
            params = mapOf("note_id" to noteId)
        )
    }

    override fun reviewPromptShown() {
        emit("ReviewPromptShown")
    }

    override fun reviewPromptAccepted() {
        emit("ReviewPromptAccepted")
    }

    override fun reviewPromptCancelled() {
        emit("ReviewPromptCancelled")
    }

    override fun reviewPromptDeclined() {
        emit("ReviewPromptDeclined")
    }
}
