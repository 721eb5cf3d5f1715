/*
 * Drives the patient check-in flow as a RIB interactor. On activation it fetches profile issues
 * for the logged-in patient and passes them to a terms consumer, which leads to either the legal
 * update screen or the check-in list. Choosing who to check in sets visitingPatientId and starts
 * the issue loop. Issues are fetched, attachNextScreen picks one screen, and each child listener
 * patches the profile through modifyProfileAndContinue. The mutable fields below are shared state
 * between these steps and the consumer classes given this interactor. Every Rx chain is bound to
 * this interactor's lifecycle through autoDisposable.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import android.content.res.Resources
import android.view.View
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.addresscollection.AddressCollectionBuilder
import com.fendetra.patientapp.core.android.controls.addresscollection.AddressCollectionInteractor
import com.fendetra.patientapp.core.android.controls.addresscollection.AddressResult
import com.fendetra.patientapp.core.components.exit.ExitOverlayListener
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceSearchInteractor
import com.fendetra.patientapp.core.components.places.PlaceType
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.network.model.checkin.Dependent
import com.fendetra.patientapp.core.network.model.checkin.Owner
import com.fendetra.patientapp.core.network.model.profile.ContactDetails
import com.fendetra.patientapp.core.network.model.profile.Demographics
import com.fendetra.patientapp.core.network.model.profile.PatientPersonalInformation
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.network.model.profile.SexType
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity.RacialIdentityInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor.BottomModalConfig
import com.fendetra.patientapp.core.root.loggedin.checkinflow.bot.BotView
import com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation.CheckInAttestationInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist.CheckInListInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity.GenderIdentityInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.pediatrictips.PediatricTipsInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup.ProfileSetupInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue.SelectAnIssueInteractor
import com.fendetra.patientapp.core.root.loggedin.checkinflow.visitexpectations.VisitExpectationsInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications.NotificationsPromptInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications.NotificationsPromptManager
import com.fendetra.patientapp.core.root.loggedin.returninguser.botlegalupdate.BotLegalUpdateInteractor
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.GetIssuesResult
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.IntentLauncher
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.PrepopulationService
import com.fendetra.patientapp.core.service.ProfileIssuesService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.RecommendedFollowUpService
import com.fendetra.patientapp.core.service.SubscriptionService
import com.fendetra.patientapp.core.service.TermsService
import com.fendetra.patientapp.core.service.UINotificationService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.fendetra.patientapp.core.util.DoOnce
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle

/**
 * Acts as the listener target for every child screen of check-in. It routes each result to the
 * next network call or screen attachment.
 */
class CheckInFlowInteractor:
    Interactor<CheckInFlowInteractor.CheckInFlowPresenter, CheckInFlowRouter>() {

    /**
     * Configs for the bottom modal. BottomModalListener compares against these same instances to
     * decide whether the secondary text opens the support link.
     */
    companion object {
        internal val ALREADY_IN_VISIT = BottomModalConfig(
            titleText = R.string._986c_checkin_already_in_visit_title,
            bodyParagraphs = listOf(R.string._986c_checkin_already_in_visit_body),
            additionalInfoLinkText = null,
            textViewAlignment = View.TEXT_ALIGNMENT_TEXT_START,
        )
        /**
         * Has a support link text, so its secondary text click opens support. ALREADY_IN_VISIT and
         * PARENT_GUARDIAN_POLICY pass null here.
         */
        internal val NOT_SEEING_SOMEONE_DTC_ACCOUNT_SHARING = BottomModalConfig(
            titleText = R.string._986c_checkin_seeking_care_for_someone_else_title,
            bodyParagraphs = listOf(
                R.string._986c_checkin_someone_else_dtc_account_sharing_body_1,
                R.string._986c_checkin_someone_else_dtc_account_sharing_body_2,
            ),
            additionalInfoLinkText = R.string._986c_checkin_not_seeing_someone_support,
            textViewAlignment = View.TEXT_ALIGNMENT_TEXT_START,
        )
        internal val NOT_SEEING_SOMEONE_COMMERCIAL_ACCOUNT_SHARING = BottomModalConfig(
            titleText = R.string._986c_checkin_not_seeing_covered_dependent_title,
            bodyParagraphs = listOf(
                R.string._986c_checkin_someone_else_commercial_account_sharing_body_1,
                R.string._986c_checkin_someone_else_commercial__account_sharing_body_2,
            ),
            additionalInfoLinkText = R.string._986c_checkin_not_seeing_someone_support,
            textViewAlignment = View.TEXT_ALIGNMENT_TEXT_START,
        )
        internal val PARENT_GUARDIAN_POLICY = BottomModalConfig(
            titleText = R.string._986c_checkin_parent_guardian_info_title,
            bodyParagraphs = listOf(
                R.string._986c_checkin_parent_guardian_info_body_1,
                R.string._986c_checkin_parent_guardian_info_body_2,
                R.string._986c_checkin_parent_guardian_info_body_3,
            ),
            additionalInfoLinkText = null,
            textViewAlignment = View.TEXT_ALIGNMENT_TEXT_START,
        )
    }

    /**
     * The suspend members are called from coroutines or from the rxSingle/rxMaybe blocks on the
     * main dispatcher. The plain members are called directly from main-thread callbacks.
     */
    interface CheckInFlowPresenter {
        suspend fun setExitType(exitType: BotView.ExitType)
        suspend fun setNetworkStatus(isConnected: Boolean)
        suspend fun setContentDimmed(dimmed: Boolean)
        fun setUiVisible(isVisible: Boolean)
        val onClose: Observable<Unit>
        fun displayToast(messageResId: Int)
    }

    /**
     * These dependencies are injected after construction. Reading any of them before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsService: AnalyticsService
    lateinit var encounterService: EncounterService
    lateinit var featureFlagService: FeatureFlagService
    lateinit var identityService: IdentityService
    lateinit var listener: Listener
    lateinit var job: Job
    lateinit var logger: Logger
    lateinit var mainThreadScheduler: Scheduler
    internal lateinit var presenter: CheckInFlowPresenter
    lateinit var prepopulationService: PrepopulationService
    lateinit var profileService: ProfileService
    lateinit var resources: Resources
    lateinit var scope: CoroutineScope
    lateinit var checkInService: CheckInService
    lateinit var intentLauncher: IntentLauncher
    lateinit var uiNotificationService: UINotificationService
    lateinit var notificationsPromptManager: NotificationsPromptManager
    lateinit var visitSummaryService: VisitSummaryService
    lateinit var exitOverlayListener: ExitOverlayListener
    lateinit var recommendedFollowUpService: RecommendedFollowUpService
    lateinit var subscriptionService: SubscriptionService
    lateinit var termsService: TermsService
    lateinit var profileIssuesService: ProfileIssuesService

    /**
     * These flags add to the server's issue list. attachNextScreen checks them along with the
     * issue strings, and the identity listeners clear them after each answer.
     */
    internal var needsToInputRace = false
    internal var needsToInputGender = false
    /**
     * Set only when an issue is selected. fetchAndStartChatPhase passes it on, possibly still
     * null.
     */
    internal var selectedOriginEncounterId: String? = null
    internal var isRequiredFollowUpVisit = false
    internal var isFollowUpVisit = false
    internal var visitingPatientSexTypePair: Pair<SexType?, String?>? = null
    internal var visitingPatientPreferredName: String? = null
    internal var visitingPatientLegalFirstName: String? = null
    internal var vistingPatientGuardianName: String? = null
    /**
     * Starts empty and is set when someone is picked to check in. Profile patches and issue
     * fetches for that person use this id.
     */
    var visitingPatientId: String = ""
    /**
     * Set to the logged-in patient's id once the first issue fetch returns. attachPharmacy and
     * checkInSomeoneElse cancel the flow while it is still blank.
     */
    internal var owningPatientId: String = ""

    /**
     * Checked when no issues remain, to decide whether pediatric tips may come before the
     * notifications prompt.
     */
    internal var visitingPatientIsPediatric = false

    /**
     * Tells the listener the first screen is showing and makes the UI visible. It is invoked both
     * at activation and after the legal update screen is attached.
     */
    internal val signalInitialDataLoadIsComplete = DoOnce {
        listener.initialScreenVisible()
        presenter.setUiVisible(true)
    }

    /**
     * Order matters here: the overlay is hidden before the flow's own UI appears. The close stream
     * and the issue fetch are only wired up after the presenter state is set.
     */
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        exitOverlayListener.ribAttached()
        exitOverlayListener.setVisibility(false)
        scope.launch {
            presenter.setExitType(BotView.ExitType.EXIT)
            presenter.setNetworkStatus(isConnected = true)
            signalInitialDataLoadIsComplete()

            // Any close emission, at any later point, cancels the whole check-in through the
            // listener.
            presenter.onClose
                .autoDisposable(this@CheckInFlowInteractor)
                .subscribe { listener.canceled() }

            // The !! throws a NullPointerException if no patient id is available, so activation
            // requires a logged-in identity.
            identityService.patientId!!.let { patientId ->
                profileIssuesService.getIssues(patientId)
                    .observeOn(mainThreadScheduler)
                    .autoDisposable(this@CheckInFlowInteractor)
                    .subscribe { result ->
                        owningPatientId = patientId
                        // owningPatientId is assigned before the consumer runs, so anything it
                        // starts can already read the owner id.
                        GetIssuesForTermsConsumer(this@CheckInFlowInteractor).accept(result)
                    }
            }
        }
    }

    override fun willResignActive() {
        // Cancels the coroutine job with a reason message before the overlay is told the RIB is
        // gone.
        job.cancel("RIB detached")
        exitOverlayListener.ribDetached()
    }

    /**
     * Always returns true, so the back press never passes to the parent. If the bot input router
     * is absent or ignores the press, the flow is canceled.
     */
    override fun handleBackPress(): Boolean {
        val botInputRouter = router.botInput
        return if (botInputRouter?.handleBackPress() == true) {
            // Check-in bot input handled the back press.
            true
        } else {
            // Check-in bot input didn't touch the back press.
            listener.canceled()
            true
        }
    }

    /**
     * Wraps the upstream in a coroutine on the main dispatcher. The presenter's network status is
     * true while the upstream runs and false once it ends. The finally block resets it on success,
     * on error and when the subscription is disposed.
     */
    internal fun <T : Any> Single<T>.showProgressWhileWorking(): Single<T> =
        rxSingle(Dispatchers.Main.immediate) {
            try {
                presenter.setNetworkStatus(isConnected = true)
                await()
            } finally {
                presenter.setNetworkStatus(isConnected = false)
            }
        }

    /**
     * Same wrapper for Maybe. An empty upstream makes await return null, so the rxMaybe result
     * completes empty and the status is still reset to false.
     */
    private fun <T : Any> Maybe<T>.showProgressWhileWorking(): Maybe<T> =
        rxMaybe(Dispatchers.Main.immediate) {
            try {
                presenter.setNetworkStatus(isConnected = true)
                await()
            } finally {
                presenter.setNetworkStatus(isConnected = false)
            }
        }

    // Dims the content once the upstream work has finished
    private fun <T : Any> Single<T>.setProgressDimmedAfterWorking(dimmed: Boolean): Single<T> =
        rxSingle(Dispatchers.Main.immediate) {
            // The dim state changes only after a successful result. If upstream fails, await
            // throws and the content keeps its current dim state.
            val result = await()
            presenter.setContentDimmed(dimmed)
            result
        }

    /**
     * isFirstLogin becomes the consumer's cancelOnFailure flag. Callers that leave it at its
     * default of false get the toast-only behaviour.
     */
    internal fun fetchAndStartCheckInListPhase(isFirstLogin: Boolean = false) {
        // On the first load a failed fetch ends the flow; later reloads only show a toast.
        checkInService.checkIn
            .observeOn(mainThreadScheduler)
            .showProgressWhileWorking()
            .autoDisposable(this)
            .subscribe(GetCheckInResponseConsumer(this, cancelOnFailure = isFirstLogin))
    }

    /**
     * Shows the legal update screen only when the issues contain the exact string "LATEST_TOS".
     * Otherwise it goes straight to the check-in list as a first load, so a failed fetch ends the
     * flow.
     */
    internal suspend fun startTermsOfServicePhase(issues: List<String>) {
        if (issues.contains("LATEST_TOS")) {
            router.attachBotLegalUpdate(
                listOf(resources.getString(R.string._986c_checkin_bot_legal))
            )

            // The legal screen is now the first visible screen, so the UI is revealed here instead
            // of waiting for the check-in list.
            signalInitialDataLoadIsComplete()
        } else {
            fetchAndStartCheckInListPhase(isFirstLogin = true)
        }
    }

    /**
     * Maps the issue strings plus the local flags to at most one next screen, checked top to
     * bottom. Example: with issues ["PCP", "PHARMACY"], a preferred name of "Sam" and both flags
     * false, the result is PCP. Once PCP is patched away, PHARMACY is next. An empty list gives
     * null, which ends the profile questions.
     */
    internal fun attachNextScreen(issues: List<String>) {
        // When "PERSONAL_INFO" is present, only the name and gender screens can follow. Example:
        // ["PERSONAL_INFO", "PCP"] with a name set and needsToInputGender false gives ERROR, and
        // the flow is canceled.
        val issue = if (issues.contains("PERSONAL_INFO")) {
            when {
                visitingPatientPreferredName.isNullOrEmpty() -> CheckInFlowIssue.PREFERRED_NAME
                issues.contains("SEX") || needsToInputGender -> CheckInFlowIssue.GENDER_IDENTITY
                else -> CheckInFlowIssue.ERROR
            }
        } else {
            when {
                // A missing or empty local preferred name wins over every server issue, even when
                // the issue list itself is empty.
                visitingPatientPreferredName.isNullOrEmpty() -> CheckInFlowIssue.PREFERRED_NAME
                issues.contains("SEX") -> CheckInFlowIssue.GENDER_IDENTITY
                needsToInputGender -> CheckInFlowIssue.GENDER_IDENTITY
                needsToInputRace -> CheckInFlowIssue.RACIAL_IDENTITY
                // "CARE_INFO" and "ADDRESS" both lead to the same address screen.
                issues.contains("CARE_INFO") || issues.contains("ADDRESS") -> CheckInFlowIssue.ADDRESS
                issues.contains("PCP") -> CheckInFlowIssue.PCP
                issues.contains("PHARMACY") -> CheckInFlowIssue.PHARMACY
                // Only reached once no flag or known issue matched. Any unknown string in a
                // non-empty list falls to ERROR.
                issues.isEmpty() -> null
                else -> CheckInFlowIssue.ERROR
            }
        }

        when (issue) {
            // With no issues left, a pediatric patient gets an extra check before the
            // notifications prompt. Adults go straight to the prompt.
            null -> if (visitingPatientIsPediatric) {
                visitSummaryService.fetchVisitSummaries()
                    .andThen(visitSummaryService.visitSummaries(includeUndelivered = true))
                    .firstElement()
                    .map {
                        // true means none of the visit summaries, including undelivered ones,
                        // belongs to this owner account and this visiting patient. Example: one
                        // summary with accountId equal to owningPatientId and patientId equal to
                        // visitingPatientId gives false. A summary with a null accountId never
                        // counts as a match.
                        it.none { summary ->
                            summary.accountId != null &&
                                summary.accountId == owningPatientId &&
                                summary.patientId == visitingPatientId
                        }
                    }
                    .observeOn(mainThreadScheduler)
                    .showProgressWhileWorking()
                    .autoDisposable(this)
                    .subscribe(PediatricTipsConsumer(this))
            } else {
                startNotificationScreenPhase()
            }
            // The attach helpers are suspend functions, so they are launched in scope. ADDRESS and
            // PHARMACY start Rx chains and run directly.
            CheckInFlowIssue.PREFERRED_NAME -> scope.launch { attachPreferredName() }
            CheckInFlowIssue.GENDER_IDENTITY -> scope.launch { attachGenderIdentity() }
            CheckInFlowIssue.RACIAL_IDENTITY -> scope.launch { attachRacialIdentity() }
            CheckInFlowIssue.ADDRESS -> attachAddress()
            CheckInFlowIssue.PCP -> scope.launch { attachPcp() }
            CheckInFlowIssue.PHARMACY -> attachPharmacy()
            // The message interpolates the enum itself, so it always reads "ERROR" here rather
            // than the raw issue strings.
            CheckInFlowIssue.ERROR -> cancelWithError("found unrecognized profile issue $issue")
        }
    }

    /**
     * Loads the owning patient's profile, not the visiting patient's, and hands it to the address
     * consumer.
     */
    private fun attachAddress() {
        profileService.fetchProfile(owningPatientId)
            .observeOn(mainThreadScheduler)
            .showProgressWhileWorking()
            .autoDisposable(this)
            .subscribe(GetProfileForAddressConsumer(this))
    }

    /**
     * Guards against reaching the pharmacy step before the activation fetch has set the owner id.
     */
    private fun attachPharmacy() {
        if (owningPatientId.isBlank()) {
            cancelWithError("patientId null while showing pharmacy")
            return
        }

        profileService.fetchProfile(owningPatientId)
            .observeOn(mainThreadScheduler)
            .showProgressWhileWorking()
            .autoDisposable(this)
            .subscribe(GetProfileForPharmacyConsumer(this))
    }

    // region Listeners

    inner class BotLegalUpdateListener: BotLegalUpdateInteractor.Listener {
        /**
         * Accepts the latest versions of all three documents in one call. The result goes to the
         * accept-terms consumer.
         */
        override fun termAcceptedClicked(termsInfo: TermsInfo) {
            val latest = termsInfo.androidEula.latest

            termsService.acceptTerms(
                latest,
                termsInfo.privacyPolicy.latest,
                termsInfo.privacyPractices.latest,
            )
                .showProgressWhileWorking()
                .observeOn(mainThreadScheduler)
                .autoDisposable(this@CheckInFlowInteractor)
                .subscribe(AcceptTermsResponseConsumer(this@CheckInFlowInteractor))
        }
    }
    /**
     * Callbacks from the check-in list screen, one for each kind of person being checked in.
     */
    inner class CheckInListListener : CheckInListInteractor.Listener {
        /**
         * The visiting id becomes the owner's chosen id. The issue loop then starts without the
         * new-dependent retry flag.
         */
        override fun checkInMyself(checkInPatientOwner: CheckInPatientOwner) {
            visitingPatientId = checkInPatientOwner.patientId
            fetchAndRunIssueLoop(isProfileNewForDependent = false)
        }

        override fun checkInDependent(checkInPatientDependent: CheckInPatientDependent) {
            // A dependent goes through profile setup or attestation before the issue loop, while
            // checkInMyself goes straight to the loop.
            scope.launch { this@CheckInFlowInteractor.checkInDependent(checkInPatientDependent) }
        }

        /**
         * Needs the owner id, because the subscription lookup runs for the account owner.
         */
        override fun checkInSomeoneElse() {
            if (owningPatientId.isBlank()) {
                cancelWithError("patientId null while showing someone else screen")
                return
            }

            // The feature flag's first value chooses the newer or the legacy subscription call.
            // firstOrError turns an empty flag or subscription stream into an error for the
            // consumer.
            featureFlagService.enablePlanTypeExpansion
                .firstOrError()
                .flatMap {
                    if (it) subscriptionService.getSubscription(owningPatientId).firstOrError()
                    else subscriptionService.getSubscriptionLegacy(owningPatientId).firstOrError()
                }
                .observeOn(mainThreadScheduler)
                .showProgressWhileWorking()
                .setProgressDimmedAfterWorking(dimmed = false)
                .autoDisposable(this@CheckInFlowInteractor)
                .subscribe(GetSubscriptionResultConsumer(this@CheckInFlowInteractor))
        }
    }

    inner class PreferredNameListener : PreferredNameInteractor.Listener {
        override fun done(profile: Profile) {
            // Any null link in this chain leaves the stored preferred name null. attachNextScreen
            // then treats the name as still missing.
            visitingPatientPreferredName = profile.patientPersonalInformation
                ?.demographics
                ?.patientContactDetails
                ?.preferredName
            modifyProfileAndContinue(profile)
        }
    }

    inner class GenderIdentityListener : GenderIdentityInteractor.Listener {
        override fun done(profile: Profile) {
            // Cleared before patching, so this flag alone no longer selects the gender screen. A
            // "SEX" issue from the server still can.
            needsToInputGender = false
            modifyProfileAndContinue(profile)
        }
    }

    inner class RacialIdentityListener : RacialIdentityInteractor.Listener {
        override fun done(profile: Profile) {
            // Cleared before patching. needsToInputRace is only checked in the non-PERSONAL_INFO
            // branch.
            needsToInputRace = false
            modifyProfileAndContinue(profile)
        }
    }

    inner class AddressCollectionListener : AddressCollectionInteractor.Listener {
        override fun finishFillingOutForm(addressResult: AddressResult) {
            // A sparse patch holding only the address fields. It is applied to visitingPatientId
            // by modifyProfileAndContinue.
            val patchBody = Profile(
                patientPersonalInformation = PatientPersonalInformation(
                    demographics = Demographics(
                        patientContactDetails = ContactDetails(
                            address1 = addressResult.address,
                            city = addressResult.city,
                            state = addressResult.state,
                            postalCode = addressResult.zip,
                        )
                    )
                )
            )
            modifyProfileAndContinue(patchBody)
        }
    }

    inner class PlaceListener : PlaceSearchInteractor.Listener {

        /**
         * @param place null if the user hasn't selected a place
         */
        override fun continueCheckIn(place: Place?, placeType: PlaceType, fromPrepopulation: Boolean) {
            // A prepopulated place patches nothing here. The issues are fetched again to decide
            // the next screen.
            if (fromPrepopulation) {
                fetchAndRunIssueLoop(isProfileNewForDependent = false)
            } else {
                val profile = place?.toProfilePatchBody(placeType)
                // With no place chosen, nothing is patched and no further step is started from
                // this callback.
                if (profile != null) {
                    modifyProfileAndContinue(profile)
                }
            }
        }

        /**
         * Patching an empty Place of this type records the skip, so the place issue can move on.
         */
        override fun skippedPlaceSelection(placeType: PlaceType) {
            // Patch an empty place of this type
            modifyProfileAndContinue(Place().toProfilePatchBody(placeType))
        }

        override fun backPressed(placeType: PlaceType) {
            // Back on the place search cancels the whole check-in instead of returning to an
            // earlier screen.
            listener.canceled()
        }

        override fun setInitialFocusForAccessibility() {}
    }

    inner class InterstitialListener

    inner class BottomModalListener : BottomModalInteractor.Listener {
        /**
         * Every config's primary button just closes the modal.
         */
        override fun primaryButtonClicked(config: BottomModalConfig) {
            router.detachBottomModal()
        }

        override fun secondaryTextClicked(config: BottomModalConfig) {
            // when compares configs by equality. Only the two account-sharing configs open
            // support, and all others ignore the click.
            when (config) {
                NOT_SEEING_SOMEONE_DTC_ACCOUNT_SHARING,
                NOT_SEEING_SOMEONE_COMMERCIAL_ACCOUNT_SHARING -> {
                    intentLauncher.openSupportLink()
                }
                else -> Unit
            }
        }

    }

    inner class AttestationListener : CheckInAttestationInteractor.Listener {
        override fun finishedAttestation() {
            // Attestation ends with the normal issue loop for the already-set visiting patient.
            fetchAndRunIssueLoop(isProfileNewForDependent = false)
        }

        override fun parentGuardianLinkClicked() {
            router
                .attachBottomModal(bottomModalConfig = PARENT_GUARDIAN_POLICY)
        }
    }

    inner class ProfileSetupListener : ProfileSetupInteractor.Listener {
        /**
         * The !! requires the new dependent to have an id and throws otherwise. The name fields
         * are cached so attachNextScreen can check the preferred name at once.
         */
        override fun profileCreated(checkInPatientDependent: CheckInPatientDependent) {
            visitingPatientId = checkInPatientDependent.patientId!!
            visitingPatientLegalFirstName = checkInPatientDependent.firstName
            visitingPatientPreferredName = checkInPatientDependent.preferredName

            // Forces the racial identity screen for a newly created dependent, after any name or
            // gender screens.
            needsToInputRace = true

            // Uses the issues from the creation response directly instead of fetching them from
            // the server again.
            attachNextScreen(checkInPatientDependent.issues)
        }

        override fun parentGuardianLinkClicked() {
            router.attachBottomModal(bottomModalConfig = PARENT_GUARDIAN_POLICY)
        }
    }

    inner class PediatricTipsListener : PediatricTipsInteractor.Listener {
        override fun nextButtonClicked() {
            startNotificationScreenPhase()
        }
    }

    inner class NotificationsPromptListener : NotificationsPromptInteractor.Listener {
        override fun confirmed() {
            // Marks the prompt as viewed first. The completion action then continues the flow on
            // the main thread.
            notificationsPromptManager.savePromptViewed()
                .observeOn(mainThreadScheduler)
                .autoDisposable(this@CheckInFlowInteractor)
                .subscribe(NotificationsPromptCompleteAction(this@CheckInFlowInteractor))
        }
    }

    inner class VisitExpectationsListener : VisitExpectationsInteractor.Listener {
        override fun nextButtonClicks() {
            // Moving past visit expectations runs the post-check-in phase in a coroutine.
            scope.launch { startPhaseAfterCheckIn() }
        }

        override fun endCheckIn() {
            listener.canceled()
        }
    }

    inner class SelectAnIssueListener : SelectAnIssueInteractor.Listener {
        /**
         * Stores the chosen origin encounter before creating the encounter that uses it.
         */
        override fun selectedIssue(originEncounterId: String) {
            selectedOriginEncounterId = originEncounterId
            fetchAndStartChatPhase()
        }
    }

    // endregion

    // region API hooks

    internal fun fetchAndStartChatPhase() {
        // Creates the encounter for the visiting patient and flatMaps into the visit summaries
        // function. Progress covers both steps, and the combined result goes to the
        // create-encounter consumer.
        encounterService.createEncounter(
            visitingPatientId,
            visitingPatientIsPediatric,
            selectedOriginEncounterId,
        )
            .observeOn(mainThreadScheduler)
            .flatMap(CreateEncounterToVisitSummariesFunction(this))
            .observeOn(mainThreadScheduler)
            .showProgressWhileWorking()
            .autoDisposable(this)
            .subscribe(CreateEncounterResultConsumer(this))
    }

    /**
     * Fetches issues for the visiting patient. isProfileNewForDependent is passed as the
     * consumer's retry flag.
     */
    internal fun fetchAndRunIssueLoop(isProfileNewForDependent: Boolean) {
        profileIssuesService.getIssues(visitingPatientId)
            .observeOn(mainThreadScheduler)
            .showProgressWhileWorking()
            .autoDisposable(this)
            .subscribe(RetryGetIssuesConsumer(isRetry = isProfileNewForDependent, interactor = this))
    }

    /**
     * Every profile screen funnels through here. It patches the visiting patient's profile and
     * hands the result to the patch consumer to continue.
     */
    fun modifyProfileAndContinue(profile: Profile) {
        profileService.patchProfileForcefully(visitingPatientId, profile)
            .observeOn(mainThreadScheduler)
            .showProgressWhileWorking()
            .autoDisposable(this)
            .subscribe(PatchProfileResultConsumer(this))
    }

    internal fun startNotificationScreenPhase() {
        // Asks whether the notifications prompt should appear, without the progress wrapper. The
        // consumer decides what follows.
        notificationsPromptManager.shouldShowPrompt()
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe(ShouldShowPromptConsumer(this))
    }

    // endregion

    // region Utility functions

    fun Place.toProfilePatchBody(type: PlaceType): Profile = when (type) {
        // The adult and pediatric variants of each place produce the same kind of patch. The when
        // has no else, so a new PlaceType must be added here.
        PlaceType.PHARMACY,
        PlaceType.PHARMACY_PEDIATRIC,
        -> this.getAsPharmacyProfilePatch()
        PlaceType.PCP,
        PlaceType.PCP_PEDIATRIC,
        -> this.getAsPcpProfilePatch()
    }

    /**
     * Copies the dependent's fields, issues included, into the flow's own model used by profile
     * setup and attestation.
     */
    internal fun Dependent.toCheckInPatientDependent(): CheckInPatientDependent =
        CheckInPatientDependent(patientId, firstName, lastName, preferredName, dateOfBirth, issues)

    /**
     * The label is supplied by the caller because Owner itself does not provide one here.
     */
    internal fun Owner.toCheckInPatientOwner(label: String?): CheckInPatientOwner =
        CheckInPatientOwner(patientId, name, label)

    /**
     * Logs at error level, shows the generic error toast and then cancels the flow.
     */
    internal fun cancelWithError(errorMsg: String) {
        logger.error("Check-In exited with error: $errorMsg")
        presenter.displayToast(messageResId = R.string._986c_error_generic)
        listener.canceled()
    }

    /**
     * Identical to cancelWithError except the log level is warning.
     */
    internal fun cancelWithWarning(warningMsg: String) {
        logger.warn("Check-In exited with warning: $warningMsg")
        presenter.displayToast(messageResId = R.string._986c_error_generic)
        listener.canceled()
    }

    /**
     * Implemented by the parent. canceled covers both user exits and failures.
     */
    interface Listener {
        fun initialScreenVisible()

        /* User canceled check-in. */
        fun canceled()
        fun completedCheckIn()
    }

    /**
     * Pairs the address form parameters with where the address came from. Origin is null when that
     * is unknown.
     */
    data class AddressParams(
        val addressCollectionParams: AddressCollectionBuilder.AddressCollectionParams,
        val origin: Origin?,
    ) {
        enum class Origin {
            BACKEND,
            PREPOPULATED,
        }
    }

    // endregion
}
