/*
 * A location hint naming a state, with its type defaulting to STATE_SEEKING_CARE.
 */
package com.fendetra.patientapp.core.network.model.pharmacy

data class StateSeekingCareLocationHint(
    val type: LocationHintType = LocationHintType.STATE_SEEKING_CARE,
    val state: String,
) : LocationHint()
