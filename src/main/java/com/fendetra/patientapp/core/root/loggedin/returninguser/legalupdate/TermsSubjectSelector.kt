/*
 * Ignores its Unit input and returns the shared BehaviorSubject, so a subscriber gets the most
 * recent terms info first, then any later ones.
 */
package com.fendetra.patientapp.core.root.loggedin.returninguser.legalupdate

import com.fendetra.patientapp.core.service.terms.TermsInfo

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject


class TermsSubjectSelector(
    private val termsSubject: BehaviorSubject<TermsInfo>
) : Function<Unit, Observable<TermsInfo>> {
    override fun apply(unit: Unit) = termsSubject
}
