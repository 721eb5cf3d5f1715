/*
 * Singleton visit-summaries failure; callers get no error detail from it.
 */
package com.fendetra.patientapp.core.service

object GetVisitSummariesFailure : GetVisitSummariesResult()
