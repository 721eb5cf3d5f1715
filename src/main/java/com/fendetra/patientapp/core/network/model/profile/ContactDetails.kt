/*
 * Holds a person's names and postal address, with every field nullable and defaulting to null so
 * that any of them may be omitted.
 */
package com.fendetra.patientapp.core.network.model.profile

data class ContactDetails(
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val preferredName: String? = null,
    val address1: String? = null,
    val city: String? = null,
    val state: String? = null,
    val postalCode: String? = null,
)
