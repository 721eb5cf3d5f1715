/*
 * Sealed root of visit-summary results, so `when` checks cover every subtype.
 */
package com.fendetra.patientapp.core.service

sealed class GetVisitSummariesResult
