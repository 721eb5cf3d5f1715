/*
 * Trims surrounding whitespace from the zip, then requires the whole remaining text to match the
 * interactor's ZIP_CODE_PATTERN.
 */
package com.fendetra.patientapp.core.android.controls.addresscollection

import io.reactivex.functions.Function

object ZipMatches : Function<String, Boolean> {
    override fun apply(zip: String): Boolean {
        return zip.trim().matches(AddressCollectionInteractor.ZIP_CODE_PATTERN)
    }
}
