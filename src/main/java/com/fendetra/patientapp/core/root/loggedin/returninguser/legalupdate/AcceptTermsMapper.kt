/*
 * Turns fetched terms info into an accept request that sends the latest androidEula, privacyPolicy
 * and privacyPractices versions to the terms service, in that order.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import com.fendetra.patientapp.core.service.AcceptTermsResponse
import com.fendetra.patientapp.core.service.terms.TermsInfo

import io.reactivex.Single
import io.reactivex.functions.Function

class AcceptTermsMapper(
    private val interactor: LegalUpdateInteractor
) : Function<TermsInfo, Single<AcceptTermsResponse>> {
    override fun apply(info: TermsInfo) =
        interactor.termsService.acceptTerms(
            info.androidEula.latest,
            info.privacyPolicy.latest,
            info.privacyPractices.latest
        )
}
