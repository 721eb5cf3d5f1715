/*
 * Shows the patient-selection list with no recommended follow-up visit, then signals that initial
 * data loading is complete.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.checkin.GetCheckInResponse

internal suspend fun CheckInFlowInteractor.attachCheckInWithoutVisit(
    checkInInfo: GetCheckInResponse,
    isFollowUpVisit: Boolean
) {
    router.attachCheckInList(
        listOf(
            resources.getString(
                R.string._986c_checkin_bot_select_a_patient
            )
        ),
        CheckInListParams(
            checkInInfo.owner.toCheckInPatientOwner(visitingPatientPreferredName),
            checkInInfo.dependents.map { it.toCheckInPatientDependent() },
            isFollowUpVisit,
            null
        )
    )

    // Runs after the list is attached, so completion is only signalled once the first page is
    // requested. The follow-up variant above does not signal.
    signalInitialDataLoadIsComplete()
}
