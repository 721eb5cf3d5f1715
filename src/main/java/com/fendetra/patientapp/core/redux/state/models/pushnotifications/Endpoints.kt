/*
 * Wraps a list of Endpoint values in one object; the list may be empty.
 */
package com.fendetra.patientapp.core.redux.state.models.pushnotifications

data class Endpoints(
    val endpoints: List<Endpoint>,
)
