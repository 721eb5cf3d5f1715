/*
 * Runs the profile menu screen. On activation it reattaches any child screen saved earlier, starts
 * a profile fetch, and turns the presenter's three click streams into router attach calls. It also
 * feeds payment and subscription data into the subscription alert. Back presses and the child
 * listeners detach the open child and re-announce the title, and onSaveInstanceState writes the
 * attachedState key that didBecomeActive reads back. All streams are tied to the interactor's
 * lifetime through AutoDispose.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profilemenu

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences.CarePreferencesInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.PersonalInformationInteractor
import com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.ManageSubscriptionInteractor
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccess
import com.fendetra.patientapp.core.network.model.eligibility.GetSubscriptionSuccessLegacy
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.SubscriptionRequirementsService
import com.fendetra.patientapp.core.service.SubscriptionService
import com.fendetra.patientapp.core.network.model.subscription.SubscriptionStatus
import com.fendetra.patientapp.core.util.observables.combineLatestToPair
import com.uber.autodispose.AutoDispose
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler

class ProfileMenuInteractor : Interactor<ProfileMenuInteractor.ProfileMenuPresenter, ProfileMenuRouter>()
{
    /**
     * These must be assigned before didBecomeActive runs; reading one that is still unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsService: AnalyticsService
    lateinit var subscriptionRequirementsService: SubscriptionRequirementsService
    lateinit var presenter: ProfileMenuPresenter
    lateinit var mainThreadScheduler: Scheduler
    lateinit var subscriptionService: SubscriptionService
    lateinit var paymentService: PaymentService
    lateinit var identityService: IdentityService
    lateinit var profileService: ProfileService
    lateinit var featureFlagService: FeatureFlagService


    /**
     * Besides the click streams, setSubscriptionAlertVisible and announceTitleForAccessibility are
     * the only presenter calls this interactor makes.
     */
    interface ProfileMenuPresenter
    {
        val personalInfoClicks: Observable<Unit>
        val carePrefClicks: Observable<Unit>
        val subscriptionClicks: Observable<Unit>
        fun setSubscriptionAlertVisible(visible: Boolean)
        fun announceTitleForAccessibility()
    }


    /**
     * For the alert, only the first enablePlanTypeExpansion value is used, and it picks the newer
     * or the legacy subscription request. Each payment and subscription pair then maps to true
     * unless the result is a success whose status is ACTIVE and whose HSA check is false. For
     * example, an ACTIVE GetSubscriptionSuccess with requiresAccountUpdateForHsa false yields
     * false and hides the alert. A null patientId throws inside flatMap and ends that stream with
     * an error.
     */
    override fun didBecomeActive(savedInstanceState: Bundle?)
    {
        val router = getRouter()
        // The bundle is null on a first start; an unrecognised value attaches nothing.
        val attachState = savedInstanceState?.getString("attachedState")
        if (attachState != null)
        {
            when (attachState)
            {
                "manageSub" -> { router.attachManageSubscription() }
                "carePref" -> { router.attachCarePreferences() }
                "personalInformation" -> { router.attachPersonalInformation() }
            }
        }

        // Nothing is done with the result here; subscribing just starts the fetch.
        profileService
            .fetchProfileLegacy()
            .observeOn(mainThreadScheduler)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()

        presenter
            .personalInfoClicks
            .observeOn(mainThreadScheduler)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { router.attachPersonalInformation() }

        presenter
            .carePrefClicks
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { router.attachCarePreferences() }

        presenter
            .subscriptionClicks
            .observeOn(mainThreadScheduler)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { router.attachManageSubscription() }

        // The alert shows when the subscription is not active, could not be loaded,
        // or the account needs an update for its HSA payment source.
        featureFlagService.enablePlanTypeExpansion
            .take(1)
            .flatMap { enabled ->
                combineLatestToPair(paymentService.getPaymentSource(),
                    if (enabled) subscriptionService.getSubscription(identityService.patientId!!)
                    else subscriptionService.getSubscriptionLegacy(identityService.patientId!!))
            }
            .map { (payment, subscription) ->
                when (subscription)
                {
                    is GetSubscriptionSuccessLegacy -> subscription.body.status != SubscriptionStatus.ACTIVE || subscriptionRequirementsService.requiresAccountUpdateForHsaLegacy(
                        payment,
                        subscription.body)
                    is GetSubscriptionSuccess -> subscription.body.status != SubscriptionStatus.ACTIVE || subscriptionRequirementsService.requiresAccountUpdateForHsa(
                        payment,
                        subscription.body)
                    else -> true
                }
            }
            .observeOn(mainThreadScheduler)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe { visible ->
                presenter.setSubscriptionAlertVisible(visible)
            }

        // Recorded on every activation, including one that restores a child screen.
        analyticsService.profile()
    }


    /**
     * Children are checked in a fixed order: manage subscription, care preferences, personal
     * information. An open child that consumes the press ends the check; one that does not is
     * detached and the title re-announced. false is returned only when no child is open, which
     * leaves the press to the parent.
     */
    override fun handleBackPress(): Boolean
    {
        val router = getRouter()
        
        if (router.manageSubscription?.handleBackPress() == true) return true
        if (router.manageSubscription != null)
        {
            router.detachManageSubscription()
            presenter.announceTitleForAccessibility()
            return true
        }

        if (router.carePreferences?.handleBackPress() == true) return true
        if (router.carePreferences != null)
        {
            router.detachCarePreferences()
            presenter.announceTitleForAccessibility()
            return true
        }

        if (router.personalInformation?.handleBackPress() == true) return true
        if (router.personalInformation != null)
        {
            router.detachPersonalInformation()
            presenter.announceTitleForAccessibility()
            return true
        }

        return false
    }


    /**
     * At most one value is saved, with care preferences checked first, and nothing is saved when
     * no child is open; the strings must match the branches in didBecomeActive.
     */
    override fun onSaveInstanceState(outState: Bundle)
    {
        val state =  when
        {
            getRouter().carePreferences != null -> { "carePref" }
            getRouter().manageSubscription != null -> {"manageSub" }
            getRouter().personalInformation != null -> { "personalInformation" }
            else -> { null }
        }
        
        if (state != null)
        {
            outState.putString("attachedState", state)
        }
    }

    
    /**
     * Created by the manage subscription listener factory; finished closes that screen and
     * re-announces this screen's title.
     */
    inner class ManageSubscriptionListener : ManageSubscriptionInteractor.Listener
    {
        override fun finished()
        {
            router.detachManageSubscription()
            presenter.announceTitleForAccessibility()
        }
    }

    /**
     * Back clicks on care preferences close it the same way.
     */
    inner class CarePreferencesListener : CarePreferencesInteractor.Listener
    {
        override fun backClicked()
        {
            router.detachCarePreferences()
            presenter.announceTitleForAccessibility()
        }
    }

    /**
     * Back clicks on personal information close it the same way.
     */
    inner class PersonalInformationListener : PersonalInformationInteractor.Listener
    {
        override fun backClicked()
        {
            router.detachPersonalInformation()
            presenter.announceTitleForAccessibility()
        }
    }
}
