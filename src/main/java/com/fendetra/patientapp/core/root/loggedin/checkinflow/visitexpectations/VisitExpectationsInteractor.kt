/*
 * Drives the visit-expectations step. Once active, it forwards the presenter's two click streams
 * to the parent Listener and emits an analytics event before each forward. Both subscriptions are
 * bound with AutoDispose to the interactor's lifecycle, so they end when it deactivates. All three
 * injected fields must be set before didBecomeActive runs, or reading them throws.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.visitexpectations

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.uber.autodispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor
import io.reactivex.Observable
import javax.inject.Inject

class VisitExpectationsInteractor :
    Interactor<VisitExpectationsInteractor.VisitExpectationsPresenter, VisitExpectationsRouter>() {

    @Inject
    lateinit var presenter: VisitExpectationsPresenter

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        presenter.nextButtonClicks.autoDisposable(this).subscribe {
            analyticsService.emit("VisitExpectationsContinue")
            listener.nextButtonClicks()
        }

        presenter.comeBackLaterClicks.autoDisposable(this).subscribe {
            analyticsService.emit("VisitExpectationsCancel")
            listener.endCheckIn()
        }

        // This runs after both subscriptions are set up, so it fires once per activation and does
        // not depend on any click.
        analyticsService.checkInVisitExpectations()
    }

    interface VisitExpectationsPresenter {
        val nextButtonClicks: Observable<Unit>
        val comeBackLaterClicks: Observable<Unit>
    }

    interface Listener {
        fun nextButtonClicks()
        fun endCheckIn()
    }
}
