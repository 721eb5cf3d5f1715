/*
 * Turns an encounter response into a Single of its visit on success, or into a Single that never
 * emits on failure, so a failed load stops without an error signal.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import com.fendetra.patientapp.core.service.EnkounterFailure
import com.fendetra.patientapp.core.service.EnkounterResponse
import com.fendetra.patientapp.core.service.EnkounterSuccess
import io.reactivex.Single
import io.reactivex.functions.Function

internal object VisitSummaryInteractorEnkounterToSingle : Function<EnkounterResponse, Single<*>> {
    override fun apply(result: EnkounterResponse) = result.let {
        when (it) {
            is EnkounterSuccess -> Single.just(it.visit)
            is EnkounterFailure -> Single.never<Any>()
        }
    }
}
