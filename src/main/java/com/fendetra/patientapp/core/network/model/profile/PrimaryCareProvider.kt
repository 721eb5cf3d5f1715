/*
 * Holds a primary care provider's contact fields as nullable strings defaulting to null; isEmpty
 * is true only when all seven are null or blank.
 */
package com.fendetra.patientapp.core.network.model.profile

data class PrimaryCareProvider(
    val doctorName: String? = null,
    val address: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null,
    val fax: String? = null,
    val phone: String? = null
) {
    fun isEmpty(): Boolean {
        return listOf(doctorName, address, city, state, zipCode, fax, phone).all { it.isNullOrBlank() }
    }
}
