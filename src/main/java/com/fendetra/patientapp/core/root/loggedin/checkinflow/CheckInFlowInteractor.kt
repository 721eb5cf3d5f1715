package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R

class CheckInFlowInteractor {

    private suspend fun startTermsOfServicePhase(issues: List<String>) {
        // Only an exact "LATEST_TOS" entry shows the legal update; the check-in list is then not
        // fetched here.
        if (issues.contains("LATEST_TOS")) {
            (router as CheckInFlowRouter).attachBotLegalUpdate(
                listOf(resources.getString(R.string._986c_checkin_bot_legal))
            )

            signalInitialDataLoadIsComplete()
        } else {
            fetchAndStartCheckInListPhase(isFirstLogin = true)
        }
    }
}
