/*
 * Runs a pharmacy search for a fixed query against each current location the location service
 * emits, and pairs every result with that query.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.service.PharmacySearchResult

import io.reactivex.Observable
import io.reactivex.functions.Function

class CurrentLocationSearchFunction(private val interactor: PlaceSearchListInteractor) : Function<String, Observable<Pair<String, PharmacySearchResult>>> {

    override fun apply(query: String): Observable<Pair<String, PharmacySearchResult>> {
        // switchMapSingle drops an unfinished search whenever a newer location arrives, so only
        // the search for the latest location emits.
        return interactor.locationService
                .currentLocationWithoutExceptions()
                .switchMapSingle(PharmacySearchFunction(interactor, query))
                .map(PharmacyQueryPair(query))
    }
}
