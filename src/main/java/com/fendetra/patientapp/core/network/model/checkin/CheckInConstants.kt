/*
 * Holds two issue code strings named for creating and linking dependents.
 */
package com.fendetra.patientapp.core.network.model.checkin

object CheckInConstants {
    const val ISSUE_CREATE_DEPENDENT = "CREATE_DEPENDENT"

    const val ISSUE_LINK_DEPENDENT = "LINK_DEPENDENT"
}
