/*
 * Drives the logged-in part of the app. On activation it asks the check-in service and feature
 * flags which screen comes next, then routes there. It also swaps child routers (bot, legal, legal
 * update) as each one reports it is finished. The decision path runs attachNextRouter, then
 * getNextRouter, then CheckInNextRouter, and the combined result reaches NextStepRouter on the
 * main thread. The listener inner classes share the router's child fields with attachBot: each
 * tears down its own child and clears that field, then either reruns the decision or, after
 * first-time terms, gathers flags for LegalAcceptBotAttach.
 */
package com.fendetra.patientapp.core.root.loggedin

import com.google.common.base.Optional
import com.fendetra.patientapp.core.components.exit.ExitOverlayListener
import com.fendetra.patientapp.core.root.loggedin.bot.BotBuilder
import com.fendetra.patientapp.core.root.loggedin.bot.BotInteractor
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.CovidSymptomChecker
import com.fendetra.patientapp.core.root.loggedin.bot.onboarding.SymptomCheckerBuilder
import com.fendetra.patientapp.core.root.loggedin.newuser.legal.LegalInteractor
import com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate.LegalUpdateInteractor
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.AttributionService
import com.fendetra.patientapp.core.service.CheckInService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.GetCheckInFailure
import com.fendetra.patientapp.core.service.GetCheckInNoAccount
import com.fendetra.patientapp.core.service.GetCheckInRetryableFailure
import com.fendetra.patientapp.core.service.GetCheckInSuccess
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.SignOutAction
import com.fendetra.patientapp.core.service.SubscriptionService
import com.fendetra.patientapp.core.service.VisitSummaryService
import com.fendetra.patientapp.core.service.terms.TermsInfo
import com.fendetra.patientapp.core.util.Quadruple
import com.fendetra.patientapp.core.util.Retry
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.combineLatest
import com.fendetra.patientapp.core.util.observables.zipToTriple
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single

import java.util.concurrent.TimeUnit
import javax.inject.Inject

class LoggedInInteractor : Interactor<LoggedInInteractor.LoggedInPresenter, LoggedInRouter>() {
    /**
     * Implemented by the view side; attachNextRouter calls showProgress when it subscribes and
     * hideProgress when the lookup completes or fails.
     */
    interface LoggedInPresenter {
        fun showProgress()

        fun hideProgress()

        fun showErrorToast()
    }

    @Inject
    lateinit var presenter: LoggedInPresenter

    /**
     * Starts the next-step lookup and the visit-summary load; both subscriptions use
     * autoDisposable, so they are disposed when this interactor resigns.
     */
    override fun didBecomeActive(bundle: Bundle?) {
        exitOverlayListener.ribAttached()
        exitOverlayListener.setVisibility(true)
        attachNextRouter()
        visitSummaryService.initReadVisitSummariesIfMissing()
                .`as`(autoDisposable<Any>(this)).subscribe()
    }

    /**
     * Runs every injected SignOutAction each time this interactor resigns, in the set's iteration
     * order; an empty set does nothing.
     */
    override fun willResignActive() {
        exitOverlayListener.ribDetached()
        for (action in signOutActions) {
            action.onSignOut()
        }
    }

    override fun handleBackPress(): Boolean {
        // The bot gets the back press first; the home router only if the bot did not handle it.
        val botRouter = router.botRouter
        if (botRouter?.handleBackPress() == true) {
            return true
        }
        val home = router.home
        // With no home attached, the back press is reported as unhandled.
        return home?.handleBackPress() ?: false
    }

    /**
     * Multibound set of actions consumed by willResignActive.
     */
    @Inject
    lateinit var signOutActions: Set<SignOutAction>

    @Inject
    lateinit var symptomCheckerBuilder: SymptomCheckerBuilder

    @Inject
    lateinit var checkInService: CheckInService

    @Inject
    lateinit var appsFlyerService: AppsFlyerService

    @Inject
    lateinit var exitOverlayListener: ExitOverlayListener

    @Inject
    lateinit var mainThreadScheduler: Scheduler

    @Inject
    lateinit var featureFlagService: FeatureFlagService

    @Inject
    lateinit var visitSummaryService: VisitSummaryService

    @Inject
    lateinit var computationScheduler: Scheduler

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var identityService: IdentityService

    @Inject
    lateinit var subscriptionService: SubscriptionService

    @Inject
    lateinit var attributionService: AttributionService

    lateinit var accountId: String

    /**
     * Determines the next step from the check-in response and the feature flags, showing progress
     * while it loads:
     *   * [NextStep.FIXUP] - The check-in reported missing personal information.
     *   * [NextStep.TOS_AND_ONBOARDING] - There is no account yet.
     *   * [NextStep.TOS_UPDATE] - The latest terms of service still need to be accepted.
     *   * [NextStep.HOME] - No issues were reported.
     */
    fun attachNextRouter() {
        // The invocation count starts at 0 here; getNextRouter passes it to CheckInNextRouter.
        val nextRouterObservable: Observable<Optional<NextStep>> = getNextRouter(0).toObservable().take(1)
        // combineLatest emits only after all four sources have emitted. Each yields at most one
        // value, so at most one Quadruple reaches NextStepRouter. If any source completes empty,
        // the stream completes without emitting.
        val zipped = combineLatest(
                nextRouterObservable,
                featureFlagService.enableDtcAutoRenewal2020.take(1),
                featureFlagService.enablePlanTypeExpansion.take(1),
                featureFlagService.enableBSWHOnboarding.toObservable()
        ) { nextRouter, enableAutoRenew2020, enablePlanTypeExpansion, enableBSWHOnboarding ->
            Quadruple(nextRouter, enableAutoRenew2020, enablePlanTypeExpansion, enableBSWHOnboarding)
        }
            .observeOn(mainThreadScheduler)

        // Progress shows on subscribe and hides on terminate, which covers both completion and
        // error; disposal through autoDisposable does not trigger doOnTerminate.
        zipped
                .doOnSubscribe { presenter.showProgress() }
                .doOnTerminate { presenter.hideProgress() }
                .`as`(autoDisposable(this))
                .subscribe(NextStepRouter(this))
    }

    /**
     * Maps check-in issue codes to a step with fixed precedence: any personal-info code wins over
     * LATEST_TOS. For example, ["LATEST_TOS", "EMAIL"] gives FIXUP, ["LATEST_TOS"] gives
     * TOS_UPDATE, and an empty list or only unknown codes gives HOME. Codes are compared exactly,
     * so case must match. It never yields TOS_AND_ONBOARDING and always succeeds with a present
     * value.
     */
    fun getNextRouterPhase3(phase2Issues: List<String>): Single<Optional<NextStep>> {
        if (phase2Issues.asSequence().any {
                    it == "PERSONAL_INFO"
                            || it == "FIRST_NAME"
                            || it == "LAST_NAME"
                            || it == "BIRTH_DATE"
                            || it == "PRIMARY_LANGUAGE"
                            || it == "EMAIL"
                }
        ) {
            return Single.just(NextStep.FIXUP.asOptional())
        } else if (phase2Issues.any { it == "LATEST_TOS" }) {
            return Single.just(NextStep.TOS_UPDATE.asOptional())
        } else {
            return Single.just(NextStep.HOME.asOptional())
        }
    }

    /**
     * Waits for the check-in result and both flags together; first(false) makes the plan-type flag
     * default to false if its stream completes without a value. The triple and the invocation
     * count go to CheckInNextRouter, whose Single is returned.
     */
    fun getNextRouter(invocations: Int): Single<Optional<NextStep>> {
        return zipToTriple(
                checkInService.checkIn, featureFlagService.enableAccountPatientIdSplit,
                featureFlagService.enablePlanTypeExpansion.first(false)
        ).flatMap(CheckInNextRouter(invocations, this))
    }

    fun attachBot(
            driverToUse: BotBuilder.BotDriverToUse, symptomChecks: TermsInfo?,
            covidSymptomChecker: CovidSymptomChecker?, onboardCoaching: Boolean, hasConsentedSharing: Boolean,
            isUserEnterprise: Boolean
    ) {
        // Builds a bot only when none is attached, so repeated calls leave the existing bot in
        // place. The new router is attached as a child, its view is added, and it is then stored
        // in botRouter, the field that OnboardingListener.removeBot later clears.
        router
                .takeIf { it.botRouter == null }
                ?.also { router ->
                    router
                            .botBuilder
                            .build(
                                    router.view,
                                    driverToUse,
                                    null,
                                    null,
                                    covidSymptomChecker,
                                    onboardCoaching,
                                    hasConsentedSharing,
                                    isUserEnterprise,
                                    symptomChecks
                            )
                            .also { router.attachChild(it) }
                            .also { router.view.addView(it.view) }
                            .also { router.botRouter = it }
                }
    }

    /**
     * Routing decisions produced by the check-in path and handed, wrapped in Optional, to
     * NextStepRouter.
     */
    enum class NextStep {
        FIXUP,
        TOS_AND_ONBOARDING,
        TOS_UPDATE,
        HOME
    }

    inner class OnboardingListener : BotInteractor.Listener {
        /**
         * Clears botRouter even when it was already null, then reruns attachNextRouter so the
         * check-in decides which screen follows the bot.
         */
        override fun removeBot() {
            router.run {
                val botRouterCapture = botRouter
                if (botRouterCapture != null) {
                    detachChild(botRouterCapture)
                    view.removeView(botRouterCapture.view)
                }
                botRouter = null
            }
            attachNextRouter()
        }
    }

    inner class LegalListener : LegalInteractor.Listener {

        /**
         * Tears down the legal child, then gathers the flags and symptom-checker config needed to
         * start the bot after first-time acceptance.
         */
        override fun termsAccepted(termsSeen: TermsInfo) {
            router.run {
                val legalRouterCapture = legalRouter
                if (legalRouterCapture != null) {
                    view.removeView(legalRouterCapture.view)
                    detachChild(legalRouterCapture)
                }
                legalRouter = null
            }

            // Single.zip waits for all four sources. firstOrError turns a flag stream that
            // completes empty into an error, so LegalAcceptBotAttach, built with termsSeen,
            // receives either the full Quadruple or that error on the main thread.
            Single.zip(
                    featureFlagService.enableDtcAutoRenewal2020.take(1).firstOrError(),
                    symptomCheckerBuilder.symptomCheckerConfig().toObservable().firstOrError(),
                    featureFlagService.enablePlanTypeExpansion.take(1).firstOrError(),
                    featureFlagService.enableBSWHOnboarding
            ) { enableDtcAutoRenewal, symptomChecker, enablePlanTypeExpansion, enableBSWHOnboarding ->
                Quadruple(
                        enableDtcAutoRenewal,
                        symptomChecker,
                        enablePlanTypeExpansion,
                        enableBSWHOnboarding
                )
            }
                    .observeOn(mainThreadScheduler)
                    .`as`(autoDisposable(this@LoggedInInteractor))
                    .subscribe(LegalAcceptBotAttach(this@LoggedInInteractor, termsSeen))
        }
    }

    inner class LegalUpdateListener : LegalUpdateInteractor.Listener {

        /**
         * Unlike first-time acceptance, an update only removes its own screen and reruns the
         * check-in decision through attachNextRouter.
         */
        override fun termsAccepted() {
            router.run {
                val legalUpdateRouterCapture = legalUpdateRouter
                if (legalUpdateRouterCapture != null) {
                    view.removeView(legalUpdateRouterCapture.view)
                    detachChild(legalUpdateRouterCapture)
                }
                legalUpdateRouter = null
            }

            attachNextRouter()
        }
    }
}
