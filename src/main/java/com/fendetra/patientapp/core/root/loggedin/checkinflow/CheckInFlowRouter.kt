/*
 * Drives the check-in conversation by swapping the child page shown under the bot's message
 * bubbles. It also overlays a bottom modal on a full-screen container. Each attach method first
 * checks whether the current page is already of the requested router type, then builds the child
 * and passes it to attachPage. attachPage attaches the new router, has the view present the
 * bubbles with that page, records it as botInput, and only then detaches the old page. The bottom
 * modal is tracked separately in bottomModalRouter and never touches botInput.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import android.view.ViewGroup
import com.fendetra.patientapp.core.android.controls.addresscollection.AddressCollectionBuilder
import com.fendetra.patientapp.core.android.controls.interstitial.InterstitialBuilder
import com.fendetra.patientapp.core.components.places.BotContext
import com.fendetra.patientapp.core.components.places.HeaderMode
import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.components.places.PlaceSearchBuilder
import com.fendetra.patientapp.core.components.places.PlaceSearchRouter
import com.fendetra.patientapp.core.components.places.PlaceType
import com.fendetra.patientapp.core.root.loggedin.bot.common.preferredname.PreferredNameBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity.RacialIdentityBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal.BottomModalRouter
import com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation.CheckInAttestationBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist.CheckInListBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinlist.CheckInListRouter
import com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity.GenderIdentityBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.pediatrictips.PediatricTipsBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup.ProfileSetupBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup.ProfileSetupFormType
import com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup.ProfileSetupRouter
import com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue.SelectAnIssueBuilder
import com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue.SelectAnIssueRouter
import com.fendetra.patientapp.core.root.loggedin.checkinflow.visitexpectations.VisitExpectationsBuilder
import com.fendetra.patientapp.core.root.loggedin.homenavigator.home.requestcare.notifications.NotificationsPromptBuilder
import com.fendetra.patientapp.core.root.loggedin.returninguser.botlegalupdate.BotLegalUpdateBuilder
import com.fendetra.patientapp.core.android.controls.addresscollection.AddressCollectionRouter
import com.fendetra.patientapp.core.root.loggedin.bot.common.racialidentity.RacialIdentityRouter
import com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation.CheckInAttestationRouter
import com.fendetra.patientapp.core.root.loggedin.checkinflow.pediatrictips.PediatricTipsRouter
import com.fendetra.patientapp.core.root.loggedin.returninguser.botlegalupdate.BotLegalUpdateRouter
import com.uber.rib.core.Router
import com.uber.rib.core.ViewRouter
import org.joda.time.LocalDate

/**
 * Receives one builder per page the flow can show. fullScreenView is the container the bottom
 * modal is added to, and it is also handed to the place-search builder.
 */
class CheckInFlowRouter(view: CheckInFlowView,
                        interactor: CheckInFlowInteractor,
                        component: CheckInFlowBuilder.Component,
    val addressCollectionBuilder: AddressCollectionBuilder,
    val bottomModalBuilder: BottomModalBuilder,
    val checkInListBuilder: CheckInListBuilder,
    val legalUpdateBuilder: BotLegalUpdateBuilder,
    val profileSetupBuilder: ProfileSetupBuilder,
    val pediatricTipsBuilder: PediatricTipsBuilder,
    interstitialBuilder: InterstitialBuilder,
    val placeBuilder: PlaceSearchBuilder,
    val attestationBuilder: CheckInAttestationBuilder,
    val notificationsPromptBuilder: NotificationsPromptBuilder,
    val selectAnIssueBuilder: SelectAnIssueBuilder,
    val visitExpectationsBuilder: VisitExpectationsBuilder,
    val preferredNameBuilder: PreferredNameBuilder,
    val genderIdentityBuilder: GenderIdentityBuilder,
    val racialIdentityBuilder: RacialIdentityBuilder,
    val fullScreenView: ViewGroup,
) : ViewRouter<CheckInFlowView, CheckInFlowInteractor>(view, interactor, component) {
    /**
     * The router whose view is currently the bot's input page. It is null until the first
     * attachPage call, and after that it is only replaced, never cleared.
     */
    var botInput: ViewRouter<*,*>? = null
    /**
     * Set while a modal is shown or still hiding. attachBottomModal uses it to allow at most one
     * modal at a time.
     */
    var bottomModalRouter: BottomModalRouter? = null
    /**
     * PCP and pharmacy search both produce a PlaceSearchRouter, so the type check alone cannot
     * tell them apart. These flags record that each search has been attached at least once and are
     * never reset here.
     */
    var pcpAttached = false
    var pharmacyAttached = false

    /**
     * Made public so code outside the router hierarchy can attach children. The behaviour is the
     * base class's.
     */
    public override fun attachChild(childRouter: Router<*>) = super.attachChild(childRouter)

    public override fun detachChild(childRouter: Router<*>) = super.detachChild(childRouter)

    /**
     * Returns early if a modal is tracked, including one that is still hiding. The child is
     * attached and its view added and shown before the field is stored.
     */
    fun attachBottomModal(bottomModalConfig: BottomModalInteractor.BottomModalConfig) {
        if (bottomModalRouter != null) return
        val bottomModalRouter = bottomModalBuilder.build(fullScreenView, bottomModalConfig)
        attachChild(bottomModalRouter)
        fullScreenView.addView(bottomModalRouter.view)
        bottomModalRouter.view.show()
        this.bottomModalRouter = bottomModalRouter
    }

    /**
     * hide takes a callback, so view removal, detach and clearing the field wait until hiding
     * finishes. Until then, a new attachBottomModal call does nothing.
     */
    fun detachBottomModal() {
        bottomModalRouter?.let {
            it.view.hide {
                fullScreenView.removeView(it.view)
                detachChild(it)
                bottomModalRouter = null
            }
        }
    }

    /**
     * Skips the call if a check-in list is already the input, so repeated calls do not rebuild it.
     */
    suspend fun attachCheckInList(botBubbles: List<String>, params: CheckInListParams) {
        if (botInput is CheckInListRouter) return
        attachPage(botBubbles, checkInListBuilder.build(view, params))
    }

    suspend fun attachProfileSetup(botBubbles: List<String>, checkInPatient: CheckInPatientDependent, type: String?) {
        if (botInput is ProfileSetupRouter) return
        // Only the exact string "LINK_DEPENDENT" selects LINK. Any other value, including null,
        // selects CREATE.
        val formType = when (type) {
            "LINK_DEPENDENT" -> ProfileSetupFormType.LINK
            else -> ProfileSetupFormType.CREATE
        }
        val profileSetupRouter = profileSetupBuilder.build(view, formType, checkInPatient)
        attachPage(botBubbles, profileSetupRouter)
    }

    suspend fun attachPcp(botBubbles: List<String>, pediatric: Boolean, patientId: String) {
        // Returns only when a place search is current and PCP has been shown before. Example:
        // after attachPcp then attachPharmacy, the current page is the pharmacy search and
        // pcpAttached is true, so a further attachPcp returns without attaching.
        if (botInput is PlaceSearchRouter && pcpAttached) return
        // The pediatric flag picks the pediatric variant of the PCP place type.
        val placeType = if (pediatric) PlaceType.PCP_PEDIATRIC else PlaceType.PCP
        // No preselected place is passed for PCP. The header uses skip/continue and the search
        // runs inside the bot.
        val router = placeBuilder.build(
            view,
            placeType,
            null,
            patientId,
            HeaderMode.SKIP_CONTINUE,
            BotContext.WITHIN_BOT,
            fullScreenView,
        )

        attachPage(botBubbles, router)

        // Set only after attachPage returns, so an exception during attaching leaves the flag
        // false.
        pcpAttached = true
    }

    suspend fun attachPharmacy(botBubbles: List<String>, pediatric: Boolean, chosenPlace: Place?, patientId: String) {
        // The pharmacy flag is separate from pcpAttached, so a pharmacy search still attaches
        // while the PCP search is current.
        if (botInput is PlaceSearchRouter && pharmacyAttached) return
        val placeType = if (pediatric) PlaceType.PHARMACY_PEDIATRIC else PlaceType.PHARMACY
        // Unlike PCP, the caller's chosenPlace, which may be null, is passed through to the
        // search.
        val router = placeBuilder.build(
            view,
            placeType,
            chosenPlace,
            patientId,
            HeaderMode.SKIP_CONTINUE,
            BotContext.WITHIN_BOT,
            fullScreenView,
        )

        attachPage(botBubbles, router)

        pharmacyAttached = true
    }

    /**
     * recommendedVisit defaults to null when the caller has no suggested follow-up.
     */
    suspend fun attachSelectAnIssue(bubbles: List<String>, waitingPatientId: String, recommendedVisit: RecommendedFollowUpVisit? = null) {
        if (botInput is SelectAnIssueRouter) return
        attachPage(bubbles, selectAnIssueBuilder.build(
            view,
            waitingPatientId,
            recommendedVisit,
        ))
    }

    suspend fun attachBotLegalUpdate(botBubbles: List<String>) {
        if (botInput is BotLegalUpdateRouter) return
        attachPage(botBubbles, legalUpdateBuilder.build(view))
    }

    suspend fun attachCheckInAttestation(botBubbles: List<String>, dependentFullName: String, dependentDateOfBirth: LocalDate) {
        if (botInput is CheckInAttestationRouter) return
        attachPage(botBubbles, attestationBuilder.build(view, dependentFullName, dependentDateOfBirth))
    }

    suspend fun attachPediatricTipsPage(botBubbles: List<String>) {
        if (botInput is PediatricTipsRouter) return
        attachPage(botBubbles, pediatricTipsBuilder.build(view))
    }

    /**
     * There is no same-type guard here, so every call builds and attaches a fresh prompt.
     */
    suspend fun attachNotificationsPrompt(bubbles: List<String>) {
        // The prompt is shown inside the bot, not as a full screen.
        attachPage(bubbles, notificationsPromptBuilder.build(view, embeddedInBot = true))
    }

    /**
     * Also unguarded: each call replaces the current input with a new expectations page.
     */
    suspend fun attachVisitExpectations(bubbles: List<String>) {
        attachPage(bubbles, visitExpectationsBuilder.build(view))
    }

    suspend fun attachAddressCollection(botBubbles: List<String>, params: AddressCollectionBuilder.AddressCollectionParams) {
        if (botInput is AddressCollectionRouter) return
        attachPage(botBubbles, addressCollectionBuilder.build(view, params))
    }

    suspend fun attachRacialIdentity(botBubbles: List<String>, pediatric: Boolean) {
        if (botInput is RacialIdentityRouter) return
        attachPage(botBubbles, racialIdentityBuilder.build(view, pediatric))
    }

    /**
     * Attaches the page that build makes unless a page of the same type is already the input.
     */
    suspend inline fun <reified R : ViewRouter<*, *>> attachPageIfNeeded(
        botBubbles: List<String>,
        build: CheckInFlowRouter.(ViewGroup) -> R,
    ) {
        // reified, which needs the function to be inline, lets this run a real type check against
        // R instead of an erased one.
        if (botInput is R) return
        // build is an extension lambda on this router, so it can reach the builder properties. It
        // receives the view as the parent.
        attachPage(botBubbles, build(view))
    }

    /**
     * Every page switch goes through here. The order keeps one child attached at all times: the
     * new router is attached and presented before the previous input is detached.
     */
    suspend fun attachPage(botBubbles: List<String>, router: ViewRouter<*,*>) {
        // newBotInput holds the input that was current before this call.
        val newBotInput = botInput
        this.attachChild(router)
        view.presentMessages(botBubbles, router.view)
        // The field is updated before the detach, so the guard checks in the attach methods see
        // the new page.
        this.botInput = router
        // When there was no previous input, nothing is detached.
        newBotInput?.let { this.detachChild(it) }
    }
}
