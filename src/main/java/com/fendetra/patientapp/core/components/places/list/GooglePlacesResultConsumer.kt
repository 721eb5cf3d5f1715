/*
 * Shows a Google Places search outcome. The spinner is hidden first for every result, a success
 * becomes the list of formatted places for its query, and a failure shows the network error toast.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.components.places.Place
import com.fendetra.patientapp.core.redux.api.GooglePlacesSearchFailure
import com.fendetra.patientapp.core.redux.api.GooglePlacesSearchResult
import com.fendetra.patientapp.core.redux.api.GooglePlacesSearchSuccess

import io.reactivex.functions.Consumer

class GooglePlacesResultConsumer(private val interactor: PlaceSearchListInteractor) : Consumer<Pair<String, GooglePlacesSearchResult>> {
    override fun accept(pair: Pair<String, GooglePlacesSearchResult>) {
        val query = pair.first
        val result = pair.second
        interactor.presenter.showSearchProgressSpinner(false)
        // This when is a statement, so a result of any other subtype only hides the spinner.
        when (result) {
            is GooglePlacesSearchSuccess -> {
                val formattedPlaces = mutableListOf<Place.FormattedPlace>()
                // Places whose isEmpty() is true are dropped. A success with three places, one of
                // them empty, shows two rows; a success with no places sets an empty list.
                result.places.forEach { place ->
                    if (!place.isEmpty()) {
                        formattedPlaces.add(place.toFormattedPlace())
                    }
                }
                interactor.presenter.setResults(query, formattedPlaces)
            }
            is GooglePlacesSearchFailure -> {
                interactor.showNetworkErrorToast()
            }
        }
    }
}
