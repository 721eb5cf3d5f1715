/*
 * Contract for pharmacy lookup, returning the sealed PharmacySearchResult in a Single so failure
 * can be modelled as a value. It also builds the location hints for a request from three optional
 * inputs: device location, zip code and home address data. Any or all of these may be null.
 */
package com.fendetra.patientapp.core.service

import android.location.Location
import com.fendetra.patientapp.core.network.model.pharmacy.HomeAddress
import com.fendetra.patientapp.core.network.model.pharmacy.LocationHint
import com.fendetra.patientapp.core.network.model.pharmacy.PharmacySearchRequest
import io.reactivex.Single
import java.util.ArrayList

interface PharmacySearchService {
    fun searchForPharmacies(pharmacySearchRequest: PharmacySearchRequest): Single<PharmacySearchResult>

    fun formatLocationHints(
            location: Location?,
            zipCode: String?,
            formData: HomeAddress?
    ): ArrayList<LocationHint>
}
