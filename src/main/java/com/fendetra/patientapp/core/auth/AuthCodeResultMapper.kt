/*
 * Turns a boolean outcome into an auth-code result: true maps to AuthCodeSuccess, and false maps
 * to AuthCodeFailure.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.service.AuthCodeFailure
import com.fendetra.patientapp.core.service.AuthCodeSuccess
import io.reactivex.functions.Function

object AuthCodeResultMapper : Function<Boolean, Any> {
    override fun apply(value: Boolean): Any {
        return if (value) AuthCodeSuccess else AuthCodeFailure
    }
}
