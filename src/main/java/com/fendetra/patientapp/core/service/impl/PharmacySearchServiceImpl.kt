/*
 * Turns an optional device location into a list of search location hints, and passes pharmacy
 * search requests to the API target, mapping each reply into a PharmacySearchResult.
 */
package com.fendetra.patientapp.core.service.impl

import android.location.Location
import com.fendetra.patientapp.core.network.model.pharmacy.CurrentLocationHint
import com.fendetra.patientapp.core.network.model.pharmacy.HomeAddress
import com.fendetra.patientapp.core.network.model.pharmacy.LocationHint
import com.fendetra.patientapp.core.network.model.pharmacy.PharmacySearchRequest
import com.fendetra.patientapp.core.network.target.PharmacySearchApiTarget
import com.fendetra.patientapp.core.service.PharmacySearchResult
import com.fendetra.patientapp.core.service.PharmacySearchService
import io.reactivex.Single

class PharmacySearchServiceImpl internal constructor (
    private val target: PharmacySearchApiTarget,
) : PharmacySearchService {

    override fun formatLocationHints(location: Location?, query: String?, address: HomeAddress?): ArrayList<LocationHint> {
        val hints = ArrayList<LocationHint>()
        // A null location yields an empty list, so callers get no hint rather than null.
        if (location != null) {
            // The location is keyed "lat" and "lon", for example {"lat": 40.7, "lon": -74.0}.
            hints.add(CurrentLocationHint(location = mapOf("lat" to location.latitude, "lon" to location.longitude)))
        }
        return hints
    }

    /**
     * The Single from the API target is mapped through a PharmacySearchServiceImplResultFunction
     * built with this service, and errors from the target pass through unchanged.
     */
    override fun searchForPharmacies(query: PharmacySearchRequest): Single<PharmacySearchResult> =
        target.searchForPharmacies(query).map(PharmacySearchServiceImplResultFunction(this))

}
