/*
 * Postal address with an optional second line, carried by HomeAddressLocationHint.
 */
package com.fendetra.patientapp.core.network.model.pharmacy

data class HomeAddress(
    val addressLine1: String,
    val addressLine2: String?,
    val city: String,
    val state: String,
    val postalCode: String
)
