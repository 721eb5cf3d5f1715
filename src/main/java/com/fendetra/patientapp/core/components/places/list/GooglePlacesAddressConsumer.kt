/*
 * Handles a place-detail lookup result. On success it closes the keyboard and hands the address,
 * converted to a Place, to the listener along with the current placeType. Any other result shows
 * the network error toast.
 */
package com.fendetra.patientapp.core.components.places.list

import com.fendetra.patientapp.core.redux.api.GooglePlacesAddressResult
import com.fendetra.patientapp.core.redux.api.GooglePlacesAddressSuccess

import io.reactivex.functions.Consumer

class GooglePlacesAddressConsumer(private val interactor: PlaceSearchListInteractor) : Consumer<GooglePlacesAddressResult> {
    override fun accept(result: GooglePlacesAddressResult) {
        when (result) {
            is GooglePlacesAddressSuccess -> {
                interactor.presenter.closeKeyboard()
                interactor.listener.selectedPlace(result.address.toPlace(), interactor.placeType)
            }
            else -> {
                interactor.showNetworkErrorToast()
            }
        }
    }
}
