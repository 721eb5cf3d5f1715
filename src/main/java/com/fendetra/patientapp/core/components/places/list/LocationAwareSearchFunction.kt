/*
 * Runs a Google Places nearby search for a fixed query around a location taken from an Optional,
 * choosing categories from the interactor's placeType. Pharmacy types query the pharmacy and
 * health categories and combine the two results; doctor types query one category. With no location
 * it returns an empty success instead of searching, so callers get no places rather than an error.
 */
package com.fendetra.patientapp.core.components.places.list

import com.google.common.base.Optional
import com.fendetra.patientapp.core.components.places.PlaceType
import com.fendetra.patientapp.core.redux.api.GooglePlacesCombineFunction
import com.fendetra.patientapp.core.redux.api.GooglePlacesResultsFunction
import com.fendetra.patientapp.core.redux.api.GooglePlacesSearchResult
import com.fendetra.patientapp.core.redux.api.GooglePlacesSearchSuccess
import com.fendetra.patientapp.core.redux.state.models.GooglePlacesType
import com.fendetra.patientapp.core.redux.state.models.Location
import com.fendetra.patientapp.core.util.observables.combineLatestToPair

import io.reactivex.Single
import io.reactivex.functions.Function

class LocationAwareSearchFunction(private val interactor: PlaceSearchListInteractor, private val query: String) : Function<Optional<android.location.Location>, Single<GooglePlacesSearchResult>> {
    override fun apply(optional: Optional<android.location.Location>): Single<GooglePlacesSearchResult> {
        return when {
            optional.isPresent -> {
                // Copies the platform location's coordinates into the app's own Location model.
                val location = Location(
                        latitude = optional.get().latitude,
                        longitude = optional.get().longitude
                )
                // Kotlin's Double formatting turns latitude 40.5 and longitude -73.25 into
                // "40.5,-73.25", the form passed to every nearby search below.
                val latCommaLng = "${location.latitude},${location.longitude}"
                // This when is used as an expression, so a new PlaceType must get a branch here.
                when (interactor.placeType) {
                    PlaceType.PHARMACY, PlaceType.PHARMACY_PEDIATRIC -> {
                        val pharmacy = interactor.googlePlacesApi.target.searchNearbyPlaces(GooglePlacesType.PHARMACY.toString(), query, latCommaLng, "Nearby pharmacy place search: query = $query")
                                .toObservable()
                        val health = interactor.googlePlacesApi.target.searchNearbyPlaces(GooglePlacesType.HEALTH.toString(), query, latCommaLng, "Nearby health place search: query = $query")
                                .toObservable()
                        // singleOrError turns the paired stream back into a Single, which fails
                        // unless exactly one pair is emitted.
                        combineLatestToPair(pharmacy, health)
                                .map(GooglePlacesCombineFunction(interactor.googlePlacesApi))
                                .singleOrError()
                    }
                    PlaceType.PCP, PlaceType.PCP_PEDIATRIC -> {
                        interactor.googlePlacesApi.target.searchNearbyPlaces(GooglePlacesType.DOCTOR.toString(), query, latCommaLng, "Nearby doctor place search: query = $query")
                                .map(GooglePlacesResultsFunction(interactor.googlePlacesApi))
                    }
                }
            }
            else -> {
                // This is an empty list of places, not a failure, so GooglePlacesResultConsumer
                // shows an empty list rather than the error toast.
                Single.just(GooglePlacesSearchSuccess(listOf()))
            }
        }
    }
}
