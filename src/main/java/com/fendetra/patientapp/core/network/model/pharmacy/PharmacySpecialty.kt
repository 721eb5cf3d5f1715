/*
 * Lists the five pharmacy specialty kinds, with camelCase constant names.
 */
package com.fendetra.patientapp.core.network.model.pharmacy

enum class PharmacySpecialty {
    mailOrder,
    callFaxOnly,
    twentyFourHourStore,
    retail,
    inHouseDispensing,
}
