/*
 * Search hint wrapping a HomeAddress, with its type defaulting to HOME_ADDRESS.
 */
package com.fendetra.patientapp.core.network.model.pharmacy

data class HomeAddressLocationHint(
    val type: LocationHintType = LocationHintType.HOME_ADDRESS,
    val address: HomeAddress
) : LocationHint()
