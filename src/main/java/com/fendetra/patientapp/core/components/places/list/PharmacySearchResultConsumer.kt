/*
 * Shows a pharmacy search outcome for its query. The spinner is hidden for every result. A success
 * maps each pharmacy to a formatted place, closes the keyboard and sets the list, and a failure
 * shows the network error toast.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.service.PharmacySearchFailure
import com.fendetra.patientapp.core.service.PharmacySearchResult
import com.fendetra.patientapp.core.service.PharmacySearchSuccess

import io.reactivex.functions.Consumer

class PharmacySearchResultConsumer(private val interactor: PlaceSearchListInteractor) : Consumer<Pair<String, PharmacySearchResult>> {
    override fun accept(pair: Pair<String, PharmacySearchResult>) {
        val query = pair.first
        val result = pair.second
        interactor.presenter.showSearchProgressSpinner(false)
        when (result) {
            is PharmacySearchSuccess -> {
                // Unlike GooglePlacesResultConsumer, this keeps every entry; none are filtered
                // out.
                val formattedPlaces = result.pharmacies.map {
                    it.toFormattedPlace()
                }
                interactor.presenter.closeKeyboard()
                interactor.presenter.setResults(query, formattedPlaces)
            }
            is PharmacySearchFailure -> {
                interactor.showNetworkErrorToast()
            }
        }
    }
}
