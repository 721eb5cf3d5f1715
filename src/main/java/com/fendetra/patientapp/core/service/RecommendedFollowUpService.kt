/*
 * Provides the recommended follow-up visit as an Observable stream.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.root.loggedin.checkinflow.RecommendedFollowUpVisit
import io.reactivex.Observable

interface RecommendedFollowUpService {
    fun getRecommendedFollowUpVisit(): Observable<RecommendedFollowUpVisit>
}
