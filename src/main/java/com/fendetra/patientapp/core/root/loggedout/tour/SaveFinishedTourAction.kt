/*
 * Saves that the tour was finished, then tells the interactor's listener on the main-thread
 * scheduler, with the subscription tied to the interactor's scope by AutoDispose.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import com.uber.autodispose.autoDisposable
import io.reactivex.functions.Action

class SaveFinishedTourAction(private val interactor: TourInteractor) : Action {
    override fun run() {
        interactor.tourStore.saveFinishedTour()
                .observeOn(interactor.mainThreadScheduler)
                .autoDisposable(interactor)
                .subscribe { interactor.listener.finishedTour() }
    }
}
