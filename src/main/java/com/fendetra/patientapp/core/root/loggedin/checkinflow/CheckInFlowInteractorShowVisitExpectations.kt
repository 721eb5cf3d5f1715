/*
 * Attaches the visit expectations step only when its feature flag is on and the patient has no
 * previous visit summaries with a provider; otherwise it hands off to the phase after check-in.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.checkinflow.visitexpectations.VisitExpectationsRouter
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst

suspend fun CheckInFlowInteractor.showVisitExpectations() {
    val (visitExpectationsEnabled, previousVisits) = featureFlagService.enableVisitExpectations
            .pairWithLatestFrom(visitSummaryService.visitSummariesWithProvider(true)).awaitFirst()

    val showVisitExpectations =
            visitExpectationsEnabled
                    && previousVisits.isEmpty()

    if (!showVisitExpectations) {
        // Launched in scope rather than awaited, so this function returns before the next phase
        // runs.
        scope.launch { startPhaseAfterCheckIn() }
        return
    }

    val checkInRouter = router
    val bubbles = listOf(resources.getString(R.string._986c_checkin_bot_visit_expectations))
    // A repeated call leaves an already attached expectations screen in place.
    if (checkInRouter.botInput !is VisitExpectationsRouter) {
        checkInRouter.attachVisitExpectations(bubbles = bubbles)
    }
}
