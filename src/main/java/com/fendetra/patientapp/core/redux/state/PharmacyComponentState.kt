/*
 * Holds pharmacy contact details as plain strings, all empty by default.
 */
package com.fendetra.patientapp.core.redux.state

data class PharmacyComponentState(
    val name: String = "",
    val phone: String = "",
    val address: String = "",
    val city: String = "",
    val state: String = "",
    val zip: String = "",
    val fax: String = ""
) {
    /**
     * Blank covers whitespace-only values, so a pharmacy whose seven fields hold only spaces
     * counts as empty.
     */
    fun isEmpty() = listOf(name, phone, address, city, state, zip, fax).all { it.isBlank() }
}
