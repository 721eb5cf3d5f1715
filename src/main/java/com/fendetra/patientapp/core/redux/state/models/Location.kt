package com.fendetra.patientapp.core.redux.state.models

/**
 * A device position for nearby place searches.
 */
data class Location(
    val latitude: Double,
    val longitude: Double
)
