/*
 * Turns a boolean outcome into a phone-auth result: true maps to AuthPhoneSuccess, and false maps
 * to AuthPhoneFailure.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.service.AuthPhoneFailure
import com.fendetra.patientapp.core.service.AuthPhoneSuccess
import io.reactivex.functions.Function

object AuthPhoneResultMapper : Function<Boolean, Any> {
    override fun apply(value: Boolean): Any {
        return if (value) AuthPhoneSuccess else AuthPhoneFailure
    }
}
