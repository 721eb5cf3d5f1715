/*
 * Rx Function that accepts an address only if it contains a non-whitespace character.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import io.reactivex.functions.Function

object AddressNotBlank : Function<String, Boolean> {
    override fun apply(address: String): Boolean {
        return address.isNotBlank()
    }
}
