/*
 * Reduces a REST response to its success flag, mapping true to AuthPhoneSuccess and false to
 * AuthPhoneFailure, so any other response data is dropped.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.service.AuthPhoneFailure
import com.fendetra.patientapp.core.service.AuthPhoneResponse
import com.fendetra.patientapp.core.service.AuthPhoneSuccess

import io.reactivex.functions.Function

internal class AuthPhoneResultFunction : Function<RestRequestResponse, AuthPhoneResponse> {

    override fun apply(response: RestRequestResponse) =
            if (response.success) { AuthPhoneSuccess } else { AuthPhoneFailure }

}
