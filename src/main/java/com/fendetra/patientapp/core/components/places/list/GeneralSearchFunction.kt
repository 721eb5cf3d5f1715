/*
 * Runs a Google Places text search for a query, choosing the place categories from the
 * interactor's placeType. If nothing is found it falls back to a nearby search, and it pairs the
 * final result with the query. Pharmacy types search both the pharmacy and health categories and
 * combine the two results; doctor types search one category.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.components.places.PlaceType
import com.fendetra.patientapp.core.redux.api.GooglePlacesCombineFunction
import com.fendetra.patientapp.core.redux.api.GooglePlacesResultsFunction
import com.fendetra.patientapp.core.redux.api.GooglePlacesSearchResult
import com.fendetra.patientapp.core.redux.state.models.GooglePlacesType
import com.fendetra.patientapp.core.util.observables.combineLatestToPair

import io.reactivex.Single
import io.reactivex.functions.Function

class GeneralSearchFunction(private val interactor: PlaceSearchListInteractor) : Function<String, Single<Pair<String, GooglePlacesSearchResult>>> {
    override fun apply(query: String): Single<Pair<String, GooglePlacesSearchResult>> {
        // This when is used as an expression, so it must cover every PlaceType. A new type needs
        // its own branch here.
        val stage1 = when (interactor.placeType) {
            PlaceType.PHARMACY, PlaceType.PHARMACY_PEDIATRIC -> {
                val pharmacy = interactor.googlePlacesApi.target.searchForPlaces(GooglePlacesType.PHARMACY.toString(), query, "Pharmacy place search: query = $query")
                        .toObservable()
                val location = interactor.googlePlacesApi.target.searchForPlaces(GooglePlacesType.HEALTH.toString(), query, "Health place search: query = $query")
                        .toObservable()
                // singleOrError turns the paired stream back into a Single, which fails if the
                // stream yields no item or more than one.
                combineLatestToPair(pharmacy, location)
                        .map(GooglePlacesCombineFunction(interactor.googlePlacesApi))
                        .singleOrError()
            }
            PlaceType.PCP, PlaceType.PCP_PEDIATRIC -> {
                interactor.googlePlacesApi.target.searchForPlaces(GooglePlacesType.DOCTOR.toString(), query, "Doctor place search: query = $query")
                        .map(GooglePlacesResultsFunction(interactor.googlePlacesApi))
            }
        }
        // The fallback sees the combined stage1 result, not each category's result on its own.
        return stage1.flatMap(EmptyResultFallbackFunction(interactor, query))
                .map(GooglePlacesQueryPair(query))
    }
}
