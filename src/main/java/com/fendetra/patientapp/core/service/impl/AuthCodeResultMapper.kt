/*
 * Maps a REST response to AuthCodeSuccess when its success flag is set and to AuthCodeFailure
 * otherwise; ValidateAuthCodeFunction applies it to its response stream.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import com.fendetra.patientapp.core.service.AuthCodeFailure
import com.fendetra.patientapp.core.service.AuthCodeSuccess
import io.reactivex.functions.Function

object AuthCodeResultMapper: Function<RestRequestResponse, Any> {
    override fun apply(res: RestRequestResponse) = with(res) {
        if (success) AuthCodeSuccess else AuthCodeFailure
    }
}
