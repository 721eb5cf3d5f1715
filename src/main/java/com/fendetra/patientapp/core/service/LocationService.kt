/*
 * Supplies the device's current location and its address, each wrapped in an Optional stream.
 */
package com.fendetra.patientapp.core.service

import android.location.Location

import com.google.common.base.Optional

import io.reactivex.Observable

interface LocationService {
    fun addressFromCurrentLocation(): Observable<Optional<Geolocation>>
    fun currentLocationWithoutExceptions(): Observable<Optional<Location>>
}
