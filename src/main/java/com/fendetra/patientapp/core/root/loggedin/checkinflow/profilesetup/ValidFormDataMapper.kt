package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

import com.fendetra.patientapp.core.network.model.checkin.PostDependentRequest
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * An io.reactivex.Function that returns the first emission of the valid form data for the current form type
 *
 */

class ValidFormDataMapper(
        private val interactor: ProfileSetupInteractor
) : Function<Unit, Observable<Optional<PostDependentRequest>>> {
    /**
     * formType is read on each click, so a form type change applies from the next click.
     */
    override fun apply(t: Unit): Observable<Optional<PostDependentRequest>> = with(interactor) {
        // Only a single emission per click
        validDataForFormType(formType).take(1)
    }

}
