/*
 * Pairs an optional care plan with an optional transcript; either may be null.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.CarePlanContent

data class VisitModel(
    val carePlan: CarePlanContent?,
    val transcript: TranscriptContent?,
)
