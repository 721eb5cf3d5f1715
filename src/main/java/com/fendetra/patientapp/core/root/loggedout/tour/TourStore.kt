package com.fendetra.patientapp.core.root.loggedout.tour

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Both methods use one persisted flag: saving sets it, and hasFinishedTour reports it.
 */
interface TourStore {

    /**
     * Emits true if the user has seen the tour before, false otherwise, then completes.
     */
    fun hasFinishedTour(): Observable<Boolean>

    /**
     * Saves that the user has seen the tour
     */
    fun saveFinishedTour(): Completable
}
