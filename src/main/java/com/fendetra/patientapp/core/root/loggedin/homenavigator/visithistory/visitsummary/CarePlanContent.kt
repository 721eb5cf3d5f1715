/*
 * Bundles the provider, visit type and care plan model that the care plan tab renders.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.service.VisitType

data class CarePlanContent(
    val providerInfo: ProviderInfo,
    val visitType: VisitType,
    val carePlanViewModel: VisitSummaryCarePlanModel
)
