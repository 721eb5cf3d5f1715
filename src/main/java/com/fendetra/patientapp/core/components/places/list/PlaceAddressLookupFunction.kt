/*
 * Looks up place details for a formatted place by its googleId. It maps the response through
 * GooglePlacesAddressFunction into the address result that GooglePlacesAddressConsumer handles.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.redux.api.GooglePlacesAddressFunction
import com.fendetra.patientapp.core.redux.api.GooglePlacesAddressResult

import io.reactivex.Single
import io.reactivex.functions.Function

class PlaceAddressLookupFunction(private val interactor: PlaceSearchListInteractor) : Function<Place.FormattedPlace, Single<GooglePlacesAddressResult>> {
    override fun apply(place: Place.FormattedPlace): Single<GooglePlacesAddressResult> {
        // A null googleId is replaced with an empty string, so the lookup is still made rather
        // than skipped.
        val id = place.googleId ?: ""
        return interactor.googlePlacesApi.target
                .getPlacesDetailWithoutExceptions(id, "Places address lookup: id = $id")
                .map(GooglePlacesAddressFunction)

    }
}
