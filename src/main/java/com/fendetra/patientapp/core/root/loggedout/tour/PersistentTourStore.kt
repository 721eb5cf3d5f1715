/*
 * Keeps the tour-seen flag in PersistenceService under a single key: reading turns the stored
 * optional value into a Boolean stream, and saving writes true.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.Completable
import io.reactivex.Observable

class PersistentTourStore(
        private val persistenceService: PersistenceService,
) : TourStore {

    /**
     * Only a stored value equal to true wrapped by asOptional yields true; any other stored value
     * yields false.
     */
    override fun hasFinishedTour(): Observable<Boolean> =
            persistenceService.getValue("Introduction.WasSeen", Boolean::class.java)
                    .map { value -> value == true.asOptional() }
                    .toObservable()

    override fun saveFinishedTour(): Completable =
            persistenceService.setValue("Introduction.WasSeen", true)
}
