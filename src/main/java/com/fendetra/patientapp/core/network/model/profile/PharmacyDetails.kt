/*
 * Carries pharmacy contact and location fields, each wrapped in OptionalNullable and defaulting to
 * its absent value, plus an emptiness check over the unwrapped strings.
 */
package com.fendetra.patientapp.core.network.model.profile

import com.fendetra.patientapp.core.redux.state.gson.OptionalNullable

data class PharmacyDetails(
    val name: OptionalNullable<String?> = OptionalNullable.absent(),
    val address1: OptionalNullable<String?> = OptionalNullable.absent(),
    val phone: OptionalNullable<String?> = OptionalNullable.absent(),
    val city: OptionalNullable<String?> = OptionalNullable.absent(),
    val state: OptionalNullable<String?> = OptionalNullable.absent(),
    val postalCode: OptionalNullable<String?> = OptionalNullable.absent(),
    val fax: OptionalNullable<String?> = OptionalNullable.absent(),
    val ncpdpPharmacyId: OptionalNullable<String?> = OptionalNullable.absent()
) {
    /**
     * True only when all seven listed values are null or blank; ncpdpPharmacyId is not checked, so
     * a value holding just an id still counts as empty.
     */
    fun isEmpty(): Boolean {
        return listOf(
            name.get(),
            address1.get(),
            phone.get(),
            city.get(),
            state.get(),
            postalCode.get(),
            fax.get()
        ).all { it.isNullOrBlank() }
    }
}
