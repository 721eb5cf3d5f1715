/*
 * Action that reports a skipped tour to the interactor's analytics service when run.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import io.reactivex.functions.Action

class TourSkippedTracker(private val interactor: TourInteractor) : Action {
    override fun run() {
        interactor.analyticsService.tourSkipped()
    }
}
