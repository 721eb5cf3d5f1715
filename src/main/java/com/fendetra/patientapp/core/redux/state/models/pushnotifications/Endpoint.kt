/*
 * Identifies one push target by platform type and identifier string.
 */
package com.fendetra.patientapp.core.redux.state.models.pushnotifications

data class Endpoint(
    val endpointType: EndpointType,
    val endpointId: String,
)
