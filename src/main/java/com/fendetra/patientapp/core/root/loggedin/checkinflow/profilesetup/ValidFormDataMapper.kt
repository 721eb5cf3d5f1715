package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * An io.reactivex.Function that returns the first emission of the valid form data for the current form type
 *
 */

class ValidFormDataMapper(
        private val interactor: ProfileSetupInteractor
) : Function<Unit, Observable<Boolean>> {
    /**
     * formType is read on each click, so a form type change applies from the next click.
     */
    override fun apply(t: Unit): Observable<Boolean> = with(interactor) {
        // Only a single emission per click
        validDataForFormType(formType).take(1)
    }

}
