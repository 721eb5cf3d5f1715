/*
 * Trims the postal code and then tests it against the shared ZIP_CODE_PATTERN, returning true only
 * when it matches.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo.editdetails

import com.fendetra.patientapp.core.ConfigConstants
import io.reactivex.functions.Function

class EditDetailsViewZipCodeMatcher : Function<String, Boolean> {
    override fun apply(postalCode: String): Boolean = ConfigConstants
        .ZIP_CODE_PATTERN
        .matches(
            postalCode
                .trim()
                .toString()
        )
}
