package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R

import kotlinx.coroutines.rx2.awaitFirst

/**
 * Attaches the next page of the check in flow.
 */
suspend fun CheckInFlowInteractor.startPhaseAfterCheckIn() {
    // The required follow-up branch awaits only the first recommended visit. It passes that visit
    // on only when visitingPatientId is null, and passes null otherwise.
    when {
        // Follow up visit that isn't required: show the select an issue prompt
        isFollowUpVisit && !isRequiredFollowUpVisit -> {
            // visitingPatientId goes through unchanged as the waiting patient and may be null.
            router.attachSelectAnIssue(
                bubbles = listOf(resources.getString(R.string._986c_checkin_bot_select_an_issue)),
                waitingPatientId = visitingPatientId
            )
        }
        // Required follow up visit: fetch the recommended visit first
        isFollowUpVisit && isRequiredFollowUpVisit
                -> recommendedFollowUpService.getRecommendedFollowUpVisit().take(1).awaitFirst().let { recommendedVisit ->
            when (visitingPatientId) {
                // No visiting patient: pass the recommended visit along.
                null -> router.attachSelectAnIssue(
                    bubbles = listOf(resources.getString(R.string._986c_checkin_bot_select_an_issue)),
                    waitingPatientId = visitingPatientId,
                    recommendedVisit = recommendedVisit)
                else -> router.attachSelectAnIssue(
                    bubbles = listOf(resources.getString(R.string._986c_checkin_bot_select_an_issue)),
                    waitingPatientId = visitingPatientId,
                    recommendedVisit = null)
            }
        }
        // Otherwise, start the chat phase.
        else -> fetchAndStartChatPhase()
    }
}
