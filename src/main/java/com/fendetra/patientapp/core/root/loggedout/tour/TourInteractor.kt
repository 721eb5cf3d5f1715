/*
 * Drives the tour screen. On activation it loads the page list onto the presenter on the main
 * thread. It then listens to the presenter's completion signals to tell the listener the tour
 * ended and to persist that the tour was seen. All fields are injected and must be set before
 * didBecomeActive runs.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.uber.autodispose.AutoDispose.autoDisposable
import com.uber.rib.core.Bundle
import com.uber.rib.core.Interactor

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.internal.functions.Functions

import javax.inject.Inject

@TourScope
class TourInteractor : Interactor<TourInteractor.TourPresenter, TourRouter>() {

    @Inject
    lateinit var listener: Listener

    @Inject
    lateinit var tourStore: TourStore

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var mainThreadScheduler: Scheduler

    @Inject
    lateinit var tourPageService: TourPageService

    @Inject
    lateinit var presenter: TourInteractor.TourPresenter

    override fun didBecomeActive(savedInstanceState: Bundle?) {
        // Errors from page loading go to RxJava's missing-error handler rather than to the screen.
        tourPageService.getTourPages()
                .observeOn(mainThreadScheduler)
                .`as`(autoDisposable<List<TourPage>>(this))
                .subscribe(
                        { tourPages -> presenter.setTourPages(tourPages) },
                        Functions.ON_ERROR_MISSING
                )

        // Reaching the end via next only notifies the listener; the seen flag is saved by the
        // viewedLastPage chain instead.
        presenter.nextClickedAtEnd
                .subscribe { listener.finishedTour() }

        // On skip, doOnComplete starts the save before the listener is notified, so the flag is
        // written even when skipping (not bound to this interactor: the listener detaches it at once).
        presenter.skipClicked
                .doOnComplete {
                    tourStore.saveFinishedTour()
                            .subscribe()
                }
                .subscribe { listener.finishedTour() }

        // saveFinishedTour runs only after viewedLastPage completes, and autoDisposable cancels it
        // if the interactor deactivates first.
        presenter.viewedLastPage
                .andThen(tourStore.saveFinishedTour())
                .`as`(autoDisposable<Any>(this))
                .subscribe()

        analyticsService.tour()
    }

    interface Listener {
        fun finishedTour()
    }

    interface TourPresenter {
        fun setTourPages(tourPages: List<TourPage>)

        val viewedLastPage: Completable
        val nextClickedAtEnd: Completable
        val skipClicked: Completable
    }
}
