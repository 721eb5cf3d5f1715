/*
 * Describes one visit: its encounter, end time as a Joda DateTime, status flags, patient names,
 * conditions and diagnoses, with optional identifiers defaulting to null.
 */
package com.fendetra.patientapp.core.network.model.visitsummary

import org.joda.time.DateTime

/**
 * chiefComplaintAnswered and pedsVisit are nullable, so null is a third state distinct from false,
 * and diagnoses defaults to an empty list.
 */
data class VisitSummary(
    val encounterId: String,
    val lastProviderId: String? = null,
    val lastProviderName: String? = null,
    val description: String,
    val visitEndDate: DateTime,
    val carePlanSent: Boolean,
    val patientCanceled: Boolean,
    val providerEndedVisit: Boolean,
    val open: Boolean,
    val conditions: List<String>,
    val currentLocation: String?,
    val chiefComplaintAnswered: Boolean?,
    val pedsVisit: Boolean?,
    val patientFirstName: String?,
    val patientLastName: String?,
    val accountId: String? = null,
    val patientId: String? = null,
    val originEncounterId: String? = null,
    val diagnoses: List<DiagnosisDescription> = listOf()
)
