/*
 * Reports, as a stream, whether lab results need a follow-up visit.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.Observable

interface LabResultsService {
    val followUpVisitRequiredForLabResults: Observable<Boolean>
}
