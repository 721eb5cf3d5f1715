package com.fendetra.patientapp.core.root.loggedin.homenavigator.hometabs

import com.fendetra.patientapp.core.components.exit.ExitOverlayListener
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.SubscriptionRequirementsService
import com.fendetra.patientapp.core.service.SubscriptionService
import com.fendetra.patientapp.core.service.VisitHistoryService
import com.uber.autodispose.AutoDispose
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Inject

class HomeTabsInteractor : Interactor<HomeTabsInteractor.HomeTabsPresenter, HomeTabsRouter>() {
    lateinit var presenter: HomeTabsPresenter
    lateinit var listener: Listener

    lateinit var selectedTab: Observable<Tab>

    @Inject lateinit var exitOverlayListener: ExitOverlayListener
    @Inject lateinit var mainThreadScheduler: Scheduler
    @Inject lateinit var visitHistoryService: VisitHistoryService
    @Inject lateinit var featureFlagService: FeatureFlagService
    @Inject lateinit var identityService: IdentityService
    @Inject lateinit var paymentService: PaymentService
    @Inject lateinit var subscriptionService: SubscriptionService
    @Inject lateinit var subscriptionRequirementsService: SubscriptionRequirementsService

    /**
     * presenter, listener and selectedTab must be set before activation, or reading them throws
     * UninitializedPropertyAccessException.
     */
    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Paired with ribDetached() in willResignActive, so the exit overlay sees one attach per
        // activation.
        exitOverlayListener.ribAttached()

        selectedTab
            .subscribe(ExitOverlayConsumer(this))

        selectedTab
                .distinctUntilChanged()
                .observeOn(mainThreadScheduler)
                .`as`(AutoDispose.autoDisposable<Tab>(this))
                .subscribe(TabSelectionConsumer(this))

        presenter
            .tabClicks
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe(listener::tabClicked)

        visitHistoryService
                .hasUnreadVisitHistoryItems
                .observeOn(mainThreadScheduler)
                .`as`(AutoDispose.autoDisposable<Boolean>(this))
                .subscribe(presenter::showUnreadIndicator)

        // Badge the profile tab when the subscription is not active or the account needs an update
        featureFlagService
                .enablePlanTypeExpansion
                .take(1)
                .flatMap(
                        PaymentSubscriptionPairFunction(this)
                )
                .map(
                        RequiresAccountUpdateFunction(this)
                )
                .observeOn(mainThreadScheduler)
                .`as`(AutoDispose.autoDisposable<Boolean>(this))
                .subscribe(presenter::showProfileBadge)

    }
    override fun willResignActive() {
        exitOverlayListener.ribDetached()
    }

    interface Listener {
        fun tabClicked(clickedTab: Tab)
    }

    interface HomeTabsPresenter {
        val tabClicks: Observable<Tab>
        fun showProfileBadge(shouldShow: Boolean)
        fun setTabSelected(tab: Tab, selected: Boolean)
        fun showUnreadIndicator(shouldShow: Boolean)
    }
}
