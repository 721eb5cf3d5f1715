/*
 * Stateless singleton that maps a request state to its nextUniqueId value without changing the
 * state.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.RestRequestState
import io.reactivex.functions.Function

internal object RestRequestNextUniqueId : Function<RestRequestState, Long> {
    override fun apply(t: RestRequestState): Long {
        return t.nextUniqueId
    }
}
