/*
 * Turns a Unit trigger into the profile service's primary care provider stream, so a trigger can
 * be mapped to a fetch in an Rx chain.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.carepreferences

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.profile.PrimaryCareProvider
import io.reactivex.Observable
import io.reactivex.functions.Function

class PcpFetcher(
    private val interactor: CarePreferencesInteractor
): Function<Unit, Observable<Optional<PrimaryCareProvider>>> {

    /**
     * The Unit argument is ignored; the result is whatever getPcp returns for this call.
     */
    override fun apply(t: Unit): Observable<Optional<PrimaryCareProvider>> {
        return interactor.profileService.getPcp()
    }

}
