/*
 * Values for the type field that each location hint carries to name its kind.
 */
package com.fendetra.patientapp.core.network.model.pharmacy

enum class LocationHintType {
    CURRENT_LOCATION,
    HOME_ADDRESS,
    STATE_SEEKING_CARE
}
