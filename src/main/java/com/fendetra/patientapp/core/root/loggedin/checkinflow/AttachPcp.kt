/*
 * Attaches the pcp page with two bot messages, passing the visiting patient's pediatric flag and
 * id for that page to use.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow

import com.fendetra.patientapp.R

internal suspend fun CheckInFlowInteractor.attachPcp() {
    router.attachPcp(
        listOf(
            resources.getString(
                R.string._986c_checkin_bot_pcp_1
            ),
            resources.getString(
                R.string._986c_checkin_bot_pcp_2
            )
        ),
        visitingPatientIsPediatric,
        visitingPatientId
    )
}
