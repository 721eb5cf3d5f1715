/*
 * Outcome of a REST request; statusCode and throwable stay null unless supplied.
 */
package com.fendetra.patientapp.core.redux.state.models

data class RestRequestResponse(
    val success: Boolean,
    val statusCode: Int? = null,
    val throwable: Throwable? = null,
)
