/*
 * Reads the last known fused location from the Google API client and maps it into an optional
 * Geolocation through GoogleLocationServiceImplGeolocationFunction. The location is emitted once,
 * wrapped in an Optional. When there is no fix the result is absent, except in externalTest
 * builds, which substitute a fixed coordinate. A SecurityException caused by missing location
 * permission is logged and also yields an absent value.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Throwables
import android.location.Geocoder
import android.location.Location

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.google.common.base.Optional
import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.Geolocation
import com.fendetra.patientapp.core.service.LocationService
import com.fendetra.patientapp.core.service.Logger

import io.reactivex.Observable

/**
 * Retrieves latitude and longitude using Google API
 */
class GoogleLocationServiceImpl(
        private var googleApiClient: GoogleApiClient,
        internal val geocoder: Geocoder,
        clientLogService: ClientLogService
) : LocationService {
    internal val logger = clientLogService.logger(javaClass.simpleName)

    override fun addressFromCurrentLocation(): Observable<Optional<Geolocation>> {
        return currentLocationWithoutExceptions()
                .map(GoogleLocationServiceImplGeolocationFunction(this))
    }

    override fun currentLocationWithoutExceptions(): Observable<Optional<Location>> {
        return try {
            // getLastLocation returns the cached fix at once, or null when none is available. It
            // does not wait for a new fix.
            @Suppress("DEPRECATION")
            val lastLocation: Location? = LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
            // The raw location is logged only in externalTest builds.
            if (BuildConfig.BUILD_TYPE == "externalTest") {
                logger.debug("Current location: '$lastLocation'")
            }

            // Only external test builds fall back to a fixed mock location
            val location: Location? = lastLocation ?: run {
                // This debug line is written whenever no last location exists, even in builds that
                // go on to return absent.
                logger.debug("Using mock location.")
                if (BuildConfig.BUILD_TYPE == "externalTest") {
                    Location("").apply {
                        latitude = 45.5051
                        longitude = -122.675
                        // The time is set to now so that the mock reads as a current fix.
                        time = System.currentTimeMillis()
                    }
                } else {
                    null
                }
            }

            Observable.just(Optional.fromNullable(location))
        } catch (securityException: SecurityException) {
            // The stack trace is sent as a string field, next to the exception text.
            logger.warn("Attempted to access location without permission", mapOf("exception" to securityException.toString(), "stack" to Throwables.getStackTraceAsString(securityException)))
            Observable.just(Optional.absent())
        }
    }
}
