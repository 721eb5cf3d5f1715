/*
 * Holds a diagnosis text and an optional patient-facing wording that defaults to null.
 */
package com.fendetra.patientapp.core.network.model.visitsummary

data class DiagnosisDescription(val description: String, val patientFriendlyDescription: String? = null)
