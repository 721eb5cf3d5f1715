/*
 * Turns a Unit trigger into the profile service's pharmacy details stream, so a trigger can be
 * mapped to a fetch in an Rx chain.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.profile.PharmacyDetails
import io.reactivex.Observable
import io.reactivex.functions.Function

class PharmacyDetailsFetcher(
    private val interactor: CarePreferencesInteractor
): Function<Unit, Observable<Optional<PharmacyDetails>>> {

    /**
     * The Unit argument is ignored; the result is whatever getPharmacyDetails returns for this
     * call.
     */
    override fun apply(t: Unit): Observable<Optional<PharmacyDetails>> {
        return interactor.profileService.getPharmacyDetails()
    }

}
