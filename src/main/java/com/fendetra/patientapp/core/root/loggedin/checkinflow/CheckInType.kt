/*
 * Says whom a check-in is for: self, a dependent or someone else.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

enum class CheckInType {
    SELF,
    DEPENDENT,
    SOMEONE_ELSE,
}
