/*
 * Exposes an Observable flag for prepopulation, plus optional onboarding profile and address
 * inputs.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.android.controls.addresscollection.AddressFormInput
import io.reactivex.Observable

interface PrepopulationService {
    val prepopulationHasOccurred: Observable<Boolean>
    val profile: RawOnboardingProfile?
    val addressFormInput: AddressFormInput?
}
