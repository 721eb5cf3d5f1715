/*
 * Search hint holding a current location as named Double values, with its type defaulting to
 * CURRENT_LOCATION.
 */
package com.fendetra.patientapp.core.network.model.pharmacy

data class CurrentLocationHint(
    val type: LocationHintType = LocationHintType.CURRENT_LOCATION,
    val location: Map<String, Double>
) : LocationHint()
