/*
 * Names each profile screen attachNextScreen can choose, plus ERROR for unmatched issues.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

enum class CheckInFlowIssue {
    PREFERRED_NAME,
    GENDER_IDENTITY,
    RACIAL_IDENTITY,
    ADDRESS,
    PCP,
    PHARMACY,

    ERROR
}
