/*
 * Turns throttled "update now" clicks from the presenter into a launch of the store intent, for as
 * long as the interactor is active.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import com.fendetra.patientapp.core.root.MainThreadScheduler
import com.fendetra.patientapp.core.service.IntentLauncher
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Inject

class ForceUpgradeInteractor : Interactor<ForceUpgradeInteractor.ForceUpgradePresenter, ForceUpgradeRouter>() {
    /**
     * These lateinit fields are filled by the component's injection; reading one before then
     * throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var intentLauncher: IntentLauncher

    @Inject lateinit var presenter: ForceUpgradePresenter
    @Inject lateinit var listener: Listener
    @Inject
    @MainThreadScheduler
    lateinit var mainThreadScheduler: Scheduler

    interface Listener

    interface ForceUpgradePresenter {
        val updateNowThrottledClicks: Observable<Unit>
    }

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        super.didBecomeActive(savedInstanceState)

        // The launch runs on the main-thread scheduler, and autoDisposable ends the subscription
        // when the interactor deactivates.
        presenter.updateNowThrottledClicks
            .observeOn(mainThreadScheduler)
            .autoDisposable(this)
            .subscribe {
                run { intentLauncher.startPlayStoreIntent() }
            }
    }
}
