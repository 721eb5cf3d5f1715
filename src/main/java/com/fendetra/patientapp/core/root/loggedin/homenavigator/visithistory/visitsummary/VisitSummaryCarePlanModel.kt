/*
 * Holds one visit summary's care plan as immutable values: diagnoses, medications split into
 * prescription and over-the-counter lists, documents, self-care steps, advice, referrals and labs.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.network.model.visitsummary.DiagnosisDescription
import com.fendetra.patientapp.core.service.careplan.CarePlanDocument
import com.fendetra.patientapp.core.service.careplan.UIMedication

data class VisitSummaryCarePlanModel(
    val primaryDiagnosis: DiagnosisDescription,
    val secondaryDiagnoses: List<DiagnosisDescription>,
    val prescriptions: List<UIMedication>,
    val otcMedications: List<UIMedication>,
    val documents: List<CarePlanDocument>,
    val selfCarePlan: List<String>,
    val advisoryText: String,
    val referrals: List<ReferralV2ViewModel>,
    val labs: List<LabViewModel>,
    val legacyReferralTitle: String?,
    val legacyReferralText: String?,
)
