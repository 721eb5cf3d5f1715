package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.service.terms.TermsInfo

import io.reactivex.Single

/**
 * Both operations are one-shot Singles; neither keeps a stream of terms changes.
 */
interface TermsService {

    /**
     * Retrieves the current state of the patient's terms
     */
    fun termsState(): Single<TermsInfo>

    /**
     * Accepts the current terms
     */
    fun acceptTerms(androidEula: String, privacyPolicy: String, privacyPractices: String): Single<AcceptTermsResponse>
}
