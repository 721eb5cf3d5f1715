/*
 * Pushes each received terms info into the shared BehaviorSubject, which keeps it as the latest
 * value for later subscribers.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import com.fendetra.patientapp.core.service.terms.TermsInfo

import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

class TermsSubjectForwarder(
    private val termsSubject: BehaviorSubject<TermsInfo>
) : Consumer<TermsInfo> {
    override fun accept(info: TermsInfo) {
        termsSubject.onNext(info)
    }
}
