/*
 * Rx predicate that returns true when the city text has a non-whitespace character.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import io.reactivex.functions.Function

object CityNotBlank : Function<String, Boolean> {
    override fun apply(city: String): Boolean {
        return city.isNotBlank()
    }
}
