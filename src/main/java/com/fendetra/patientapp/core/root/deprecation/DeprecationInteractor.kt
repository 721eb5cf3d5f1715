/*
 * Opens the support link for each throttled contact-support click the presenter emits while this
 * interactor is active. The three fields come from injection and must be set before
 * didBecomeActive, or lateinit access throws.
 */
package com.fendetra.patientapp.core.root.deprecation

import com.fendetra.patientapp.core.service.IntentLauncher
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

/**
 * Interactor for the deprecation screen; opens the support link when the user taps contact support.
 */
class DeprecationInteractor : Interactor<DeprecationInteractor.DeprecationPresenter, DeprecationRouter>() {

  @Inject
  lateinit var presenter: DeprecationPresenter

  @Inject
  lateinit var mainThreadScheduler: Scheduler

  @Inject
  lateinit var intentLauncher: IntentLauncher

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    // autoDisposable ends the subscription when the interactor deactivates, and observeOn runs the
    // launch on the injected main-thread scheduler.
    presenter.contactSupportThrottledClicks
      .observeOn(mainThreadScheduler)
      .`as`(autoDisposable(this))
      .subscribe { intentLauncher.openSupportLink() }
  }

  interface DeprecationPresenter {
    val contactSupportThrottledClicks: Observable<Unit>
  }
}
