/*
 * Maps a RestRequestState to its map of responses keyed by request identifier, so later steps can
 * look up one id.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.RestRequestState
import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse

import io.reactivex.functions.Function

internal class RestRequestResultsSelector : Function<RestRequestState, Map<Long, RestRequestResponse>> {
    override fun apply(state: RestRequestState) = state.results
}
