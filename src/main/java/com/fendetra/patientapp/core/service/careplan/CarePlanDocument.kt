/*
 * Holds one care-plan document's display text, attachment reference and encounter id, typed as a
 * doctor note or unknown.
 */
package com.fendetra.patientapp.core.service.careplan

data class CarePlanDocument(
        val encounterId: String,
        val title: String,
        val subtitle: String,
        val attachmentReference: String,
        val type: Type,
) {
    enum class Type {
        DOCTOR_NOTE,
        UNKNOWN,
    }
}
