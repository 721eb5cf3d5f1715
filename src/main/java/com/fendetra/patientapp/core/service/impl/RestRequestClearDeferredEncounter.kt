/*
 * On each emitted request state, clears the deferred encounter action through the service's state
 * update and ignores that state's contents. deferredAction is left unchanged.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.RestRequestState
import io.reactivex.functions.Consumer

internal class RestRequestClearDeferredEncounter(private val service: RestRequestServiceImpl) : Consumer<RestRequestState> {
    override fun accept(restRequestState: RestRequestState) {
        service.updateState { state -> state.copy(deferredEncounterAction = null) }
    }
}
