/*
 * Enumerates four visit states: in visit, care plan pending, care plan sent, inactive.
 */
package com.fendetra.patientapp.core.service

enum class VisitStatus {
    IN_VISIT,
    CARE_PLAN_PENDING,
    CARE_PLAN_SENT,
    INACTIVE
}
