/*
 * Maps terms info to string resource IDs, one for each document the interactor reports as new.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import com.fendetra.patientapp.core.service.terms.TermsInfo

import com.fendetra.patientapp.R

import io.reactivex.functions.Function

class NewTermsMapper(
    private val interactor: LegalUpdateInteractor
) : Function<TermsInfo, List<Int>> {
    override fun apply(terms: TermsInfo): List<Int> {
        val list = mutableListOf<Int>()
        if (interactor.isNewTerm(terms.androidEula)) {
            list.add(R.string._986c_tos_eula)
        }
        if (interactor.isNewTerm(terms.privacyPolicy)) {
            list.add(R.string._986c_tos_privacy_policy)
        }
        if (interactor.isNewTerm(terms.privacyPractices)) {
            list.add(R.string._986c_tos_privacy_practices)
        }
        // Order stays androidEula, privacyPolicy, privacyPractices; if only privacyPolicy is new,
        // the list holds that one ID, and if none is new the list is empty.
        return list.toList()
    }
}
