/*
 * Ignores the Unit signal and reads the expedited onboarding partner from appsFlyerService at that
 * moment, wrapping it with asOptional for the Optional-typed stream.
 */
package com.fendetra.patientapp.core.root.loggedout

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.ExpeditedOnboardingPartnerProvider.Partner
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

class PartnerOptionalMapper(private val interactor: LoggedOutInteractor) :
    Function<Unit, Optional<Partner>> {
    override fun apply(t: Unit): Optional<Partner> {
        return interactor.appsFlyerService.getExpeditedOnboardingPartner().asOptional()
    }
}
