/*
 * Holds a location's state as a non-null String.
 */
package com.fendetra.patientapp.core.service

data class Geolocation (
        val state: String

)
