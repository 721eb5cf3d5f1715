package com.fendetra.patientapp.core.redux.state.models

/**
 * The Google Places types the place search asks for; toString gives the API's type name.
 */
enum class GooglePlacesType(private val apiName: String) {
    PHARMACY("pharmacy"),
    HEALTH("health"),
    DOCTOR("doctor");

    override fun toString(): String = apiName
}
