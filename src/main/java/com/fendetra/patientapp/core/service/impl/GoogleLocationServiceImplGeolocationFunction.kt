/*
 * Converts an optional device location into an optional geolocation naming a US state or
 * territory. The coordinates are reverse-geocoded through the service's geocoder, asking for at
 * most one address. That address's administrative area is then looked up among US state and
 * territory full names. A found entry gives its full name and no match gives "Not in USA". A
 * missing location, no address or a blank area gives absent. Geocoder argument and I/O failures
 * are logged and also give absent.
 */
package com.fendetra.patientapp.core.service.impl

import android.location.Location
import com.google.common.base.Optional
import com.google.common.base.Throwables
import com.fendetra.patientapp.core.service.Geolocation
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function
import java.io.IOException

class GoogleLocationServiceImplGeolocationFunction(private val impl: GoogleLocationServiceImpl) : Function<Optional<Location>, Optional<Geolocation>> {
    @Throws(Exception::class)
    override fun apply(location: Optional<Location>?): Optional<Geolocation> {
        return if (location?.isPresent == true) {
            try {
                // Geocoder.getFromLocation throws IllegalArgumentException for latitude outside
                // -90..90 or longitude outside -180..180, and IOException when the lookup service
                // or network is unavailable. Both are caught below.
                val addressList = impl.geocoder.getFromLocation(location.get().latitude, location.get().longitude, 1)
                // Only the first address is considered, and a null or blank admin area
                // short-circuits to absent without a state lookup.
                addressList?.firstOrNull()?.adminArea?.takeUnless(String::isNullOrBlank)?.let {
                    val address = addressList.first().adminArea
                    val state = USStatesAndTerritories.findByFullname(address)
                    // When findByFullname returns null, the name falls back to the literal "Not in
                    // USA" rather than absent, so a geocoded but unmatched area still yields a
                    // present value.
                    return@let Geolocation(state?.fullName ?: "Not in USA")
                }?.asOptional() ?: Optional.absent()

            } catch (exception: IllegalArgumentException) {
                // Build-type constants: coordinates are only logged in the other branch
                if ("externalTest" != "release") {
                    // The two compared literals differ, so this branch is the one that runs, and
                    // only the stack trace is logged.
                    impl.logger.warn("Failed to geocode location (IllegalArgumentException)", mapOf("stack" to Throwables.getStackTraceAsString(exception)))
                } else {
                    impl.logger.warn("Failed to geocode location (IllegalArgumentException)", mapOf(
                            "latitude" to location.get().latitude.toString(),
                            "longitude" to location.get().longitude.toString(),
                            "stack" to Throwables.getStackTraceAsString(exception)
                    ))
                }
                Optional.absent()
            } catch (exception: IOException) {
                if ("externalTest" != "release") {
                    // As in the catch above, this branch always runs, so coordinates are not
                    // logged.
                    impl.logger.warn("Failed to geocode location (IOException)", mapOf("stack" to Throwables.getStackTraceAsString(exception)))
                } else {
                    impl.logger.warn("Failed to geocode location (IOException)", mapOf(
                            "latitude" to location.get().latitude.toString(),
                            "longitude" to location.get().longitude.toString(),
                            "stack" to Throwables.getStackTraceAsString(exception)
                    ))
                }
                // This returns from apply directly, whereas the other catch yields absent as the
                // expression value; both end with absent.
                return Optional.absent()
            }
        } else {
            // A null Optional and an absent location both land here.
            Optional.absent()
        }
    }
}
