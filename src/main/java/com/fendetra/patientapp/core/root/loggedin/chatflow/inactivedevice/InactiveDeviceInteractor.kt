/*
 * Once active, the interactor turns claim-button clicks from its presenter into claimEncounter
 * calls and logs a warning whenever the view reports that a screenshot would be zero sized. Both
 * subscriptions are bound to this interactor through autoDisposable, so they end when it
 * deactivates. All four fields are injected after construction, so they must not be read before
 * didBecomeActive.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.inactivedevice

import com.fendetra.patientapp.core.root.MainThreadScheduler
import com.fendetra.patientapp.core.service.Logger
import com.fendetra.patientapp.core.service.encounter.ActiveDeviceService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import io.reactivex.Scheduler
import javax.inject.Inject

@InactiveDeviceScope
class InactiveDeviceInteractor
  : Interactor<InactiveDeviceInteractor.InactiveDevicePresenter, InactiveDeviceRouter>() {

  @Inject @LiveEncounterKernelLogger
  lateinit var logger: Logger

  @Inject
  lateinit var presenter: InactiveDevicePresenter

  @Inject @MainThreadScheduler
  lateinit var mainThreadScheduler: Scheduler

  @Inject
  lateinit var activeDeviceService: ActiveDeviceService

  override fun didBecomeActive(savedInstanceState: Bundle?) {
    // flatMapCompletable starts one claim per click without waiting for earlier claims to finish;
    // results are observed on the main thread.
    presenter.claimClicks
        .flatMapCompletable { activeDeviceService.claimEncounter() }
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe()

    presenter.encounteredZeroSizeBitmap.autoDisposable(this).subscribe {
      logger.warn("Skipping bitmap creation because it would be zero sized.")
    }
  }

  // Returning true consumes every back press, so the user cannot leave this screen with the back
  // button.
  override fun handleBackPress(): Boolean = true

  interface InactiveDevicePresenter {
    val claimClicks: Observable<Unit>
    val encounteredZeroSizeBitmap: Observable<Unit>
  }
}
