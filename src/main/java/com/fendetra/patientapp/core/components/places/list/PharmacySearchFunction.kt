/*
 * Builds a pharmacy search request for a fixed query from an optional current location and returns
 * the pharmacy service's Single result. CurrentLocationSearchFunction applies it to each location
 * it receives.
 */
package com.fendetra.patientapp.core.components.places.list

import android.location.Location

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.pharmacy.PharmacySearchRequest
import com.fendetra.patientapp.core.service.PharmacySearchResult
import com.fendetra.patientapp.core.util.observables.unwrapOptional

import io.reactivex.Single
import io.reactivex.functions.Function

class PharmacySearchFunction(private val interactor: PlaceSearchListInteractor,
                             private val query: String
) : Function<Optional<Location>, Single<PharmacySearchResult>> {

    override fun apply(currentLocation: Optional<Location>): Single<PharmacySearchResult> {
        // The location is unwrapped with unwrapOptional and passed to formatLocationHints with two
        // null arguments. The request also carries a new empty mutable list.
        return interactor.pharmacySearchService.searchForPharmacies(
                PharmacySearchRequest(
                        query,
                        interactor.pharmacySearchService.formatLocationHints(
                                currentLocation.unwrapOptional(),
                                null,
                                null
                        ),
                        mutableListOf()
                )
        )
    }
}
