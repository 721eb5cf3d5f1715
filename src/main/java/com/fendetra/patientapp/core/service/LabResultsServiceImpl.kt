package com.fendetra.patientapp.core.service

import io.reactivex.Observable

// Lab results always require a follow-up visit
class LabResultsServiceImpl : LabResultsService {
    /**
     * Each access builds a new stream that emits true once and completes.
     */
    override val followUpVisitRequiredForLabResults: Observable<Boolean>
        get() = Observable.just(true)
}
