/*
 * Shows the check-in patient-selection list, but first suspends until the recommended follow-up
 * visit is fetched. That visit goes into the list params along with the owner and the dependents.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.checkin.GetCheckInResponse
import kotlinx.coroutines.rx2.awaitFirst

internal suspend fun CheckInFlowInteractor.attachCheckInWithFollowUp(
    checkInInfo: GetCheckInResponse,
    isFollowUpVisit: Boolean
) {
    // awaitFirst suspends until the Rx source emits its first item. An empty or failing source
    // throws instead, so the list is never attached.
    val recommendedFollowUpVisit = recommendedFollowUpService
        .getRecommendedFollowUpVisit().awaitFirst()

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
            recommendedFollowUpVisit
        )
    )
}
