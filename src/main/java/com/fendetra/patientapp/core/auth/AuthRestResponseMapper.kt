/*
 * Wraps a boolean outcome in a RestRequestResponse, always passing -1 as the second argument.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import io.reactivex.functions.Function

object AuthRestResponseMapper : Function<Boolean, Any> {
    override fun apply(value: Boolean): Any {
        return RestRequestResponse(value, -1)
    }
}
