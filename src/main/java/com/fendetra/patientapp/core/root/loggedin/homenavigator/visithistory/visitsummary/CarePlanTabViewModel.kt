/*
 * Input to CarePlanTabView.setCarePlanTabViewModel; an empty relatedVisits list makes the view
 * skip that section.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.components.careplan.relatedvisits.RelatedVisitsItemViewModel

data class CarePlanTabViewModel(
    val relatedVisits: List<RelatedVisitsItemViewModel>,
    val carePlanContent: CarePlanContent
)
