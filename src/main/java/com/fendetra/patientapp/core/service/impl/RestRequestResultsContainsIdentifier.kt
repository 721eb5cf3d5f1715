/*
 * Predicate that passes a results map only when it holds an entry for the fixed identifier,
 * whatever that entry's value is.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.RestRequestResponse
import io.reactivex.functions.Predicate

internal class RestRequestResultsContainsIdentifier(
    private val identifier: Long) : Predicate<Map<Long, RestRequestResponse>> {
    override fun test(results: Map<Long, RestRequestResponse>): Boolean {
        return results.containsKey(identifier)
    }
}
