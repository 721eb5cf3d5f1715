/*
 * Turns a trigger event into a lookup of the address for the current location, returned as an
 * Observable so a stream can switchMap into it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.Geolocation
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class AddressFromLocationFunction (
        private val interactor: PickerListInteractor
): Function<Unit, Observable<Optional<Geolocation>>> {

    /**
     * The Unit input is ignored; the result is whatever Observable the interactor's location
     * service returns.
     */
    override fun apply(unit: Unit): Observable<Optional<Geolocation>> {
        return interactor.locationService.addressFromCurrentLocation()
    }
}
