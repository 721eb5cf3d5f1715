/*
 * Refetches an encounter by id and emits one Unit once the fetch completes. If the fetch fails,
 * the error goes downstream instead.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator

import io.reactivex.Observable
import io.reactivex.functions.Function

class FetchEncounterFunction(private val interactor: HomeNavigatorInteractor) : Function<String, Observable<Unit>> {
    override fun apply(encounterId: String): Observable<Unit> {
        return interactor.encounterService.fetchFromScratch(encounterId).andThen(Observable.just(Unit))
    }
}
