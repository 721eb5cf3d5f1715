/*
 * Picks one request's response out of the results map by identifier, asserting that the response
 * is present.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse

import io.reactivex.functions.Function

internal class RestRequestResultSelector(
    private val identifier: Long
) : Function<Map<Long, RestRequestResponse>, RestRequestResponse> {
    /**
     * With results {7 → r} and identifier 7 this returns r; with identifier 8 it throws
     * NullPointerException, so upstream must filter first.
     */
    override fun apply(results: Map<Long, RestRequestResponse>) = results[identifier]!!
}
