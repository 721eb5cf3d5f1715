/*
 * Implementation whose stream never emits, completes or errors.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.root.loggedin.checkinflow.RecommendedFollowUpVisit
import io.reactivex.Observable

class RecommendedFollowUpServiceImpl : RecommendedFollowUpService {
    override fun getRecommendedFollowUpVisit(): Observable<RecommendedFollowUpVisit> {
        // Subscribers receive no visit and no terminal event, so they never see completion.
        return Observable.never()
    }
}
