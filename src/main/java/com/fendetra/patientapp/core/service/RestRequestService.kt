/*
 * Contract for tracking REST requests on top of NetworkErrorService. Deferral methods store a
 * NetworkCall and report acceptance with a Boolean, with separate slots for general and encounter
 * actions, each cleared by its own method. Outcomes are reported against a Long request id, and
 * state is published as an Observable RestRequestState.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.network.NetworkErrorService
import com.fendetra.patientapp.core.redux.state.RestRequestState
import io.reactivex.Observable
import io.reactivex.Single

interface RestRequestService: NetworkErrorService {
    fun clearDeferredAction()
    fun clearDeferredEncounterAction()

    fun deferAction(call: NetworkCall): Boolean
    fun deferEncounterAction(call: NetworkCall): Boolean

    fun createRequestObserver(): Single<ObserverCreationInfo>

    fun setOfflineMode(shouldUseOfflineMode: Boolean)

    fun registerRequestFailure(requestId: Long, error: Throwable)
    fun registerRequestSuccess(requestId: Long)

    val state: Observable<RestRequestState>
}
