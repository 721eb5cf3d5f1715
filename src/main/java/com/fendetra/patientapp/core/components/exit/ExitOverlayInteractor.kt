package com.fendetra.patientapp.core.components.exit

import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Observable
import io.reactivex.Scheduler

import javax.inject.Inject

class ExitOverlayInteractor :
    Interactor<ExitOverlayInteractor.ExitOverlayPresenter, ExitOverlayRouter>() {
  @Inject lateinit var presenter: ExitOverlayPresenter
  @Inject lateinit var service: ExitOverlayService
  @Inject lateinit var mainThreadScheduler: Scheduler
  @Inject lateinit var exitAction: ExitAction

  /**
   * All three subscriptions end when the interactor deactivates. Service visibility reaches the
   * presenter on the main thread; close asks the user to confirm, and a confirmed exit runs the
   * exit action.
   */
  override fun didBecomeActive(savedInstanceState: Bundle?) {
    service
        .isVisible()
        .observeOn(mainThreadScheduler)
        .autoDisposable(this)
        .subscribe(presenter::setVisibility)
    presenter
        .closeClicked
        .autoDisposable(this)
        .subscribe(ExitOverlayInteractorConfirmConsumer(this))
    presenter
        .exitConfirmed
        .autoDisposable(this)
        .subscribe(ExitOverlayInteractorExitConsumer(this))
  }

  interface ExitOverlayPresenter {
    fun setVisibility(visible: Boolean)
    fun confirmExit()
    val closeClicked: Observable<Unit>
    val exitConfirmed: Observable<Unit>
  }
}
