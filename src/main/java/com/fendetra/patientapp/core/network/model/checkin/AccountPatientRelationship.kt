/*
 * Lists the relationship values that PostDependentRequest sends in its relationship field.
 */
package com.fendetra.patientapp.core.network.model.checkin

enum class AccountPatientRelationship {
    MOTHER,
    FATHER,
    GRAND_MOTHER,
    GRAND_FATHER,
    OTHER_LEGAL_GUARDIAN,
}
