/*
 * Builds, for a request identifier, a Single that waits for that request's response in the REST
 * request state and removes it once read.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.ObserverCreationInfo

import io.reactivex.functions.Function

internal class RestRequestObserverCreationFunction(
    private val impl: RestRequestServiceImpl
) : Function<Long, ObserverCreationInfo> {
    /**
     * The filter must come before RestRequestResultSelector, whose non-null assertion would throw
     * for states lacking this identifier. firstOrError takes the first matching response, or
     * signals NoSuchElementException if stateSubject completes before one arrives.
     */
    override fun apply(identifier: Long) = ObserverCreationInfo(
        restRequestId = identifier,
        observable = impl
            .stateSubject
            .map(RestRequestResultsSelector())
            .filter(RestRequestResultsContainsIdentifier(identifier))
            .map(RestRequestResultSelector(identifier))
            .doOnNext(RestRequestRemoveResult(impl, identifier))
            .firstOrError()
    )
}
