/*
 * Sealed root of medication-name results, so `when` checks cover every subtype.
 */
package com.fendetra.patientapp.core.service

sealed class GetMedicationNamesResponse
