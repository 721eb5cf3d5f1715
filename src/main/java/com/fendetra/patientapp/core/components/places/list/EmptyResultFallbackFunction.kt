/*
 * Takes the result of a Google Places text search. Failures and non-empty successes pass through
 * unchanged. A success that holds no places is replaced by a nearby search built from the device's
 * current location.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.redux.api.GooglePlacesSearchResult
import com.fendetra.patientapp.core.redux.api.GooglePlacesSearchSuccess

import io.reactivex.Single
import io.reactivex.functions.Function

class EmptyResultFallbackFunction(private val interactor: PlaceSearchListInteractor, private val query: String) : Function<GooglePlacesSearchResult, Single<GooglePlacesSearchResult>> {
    override fun apply(result: GooglePlacesSearchResult): Single<GooglePlacesSearchResult> {
        return when (result) {
            is GooglePlacesSearchSuccess -> {
                when {
                    // Nothing found: retry as a nearby search around the current location
                    result.places.isEmpty() -> {
                        // The early return leaves the outer when. firstOrError takes only the
                        // first location emission and signals an error if the location stream
                        // completes without one. LocationAwareSearchFunction then runs the nearby
                        // search for the same query.
                        return interactor.locationService
                                .currentLocationWithoutExceptions()
                                .firstOrError()
                                .flatMap(LocationAwareSearchFunction(interactor, query))

                    }
                    else -> {
                        Single.just(result)
                    }
                }
            }
            else -> {
                Single.just(result)
            }
        }
    }
}
