/*
 * Picks the preferred pharmacy from a profile state as an Optional. Patient external information,
 * converted with getAsPharmacyDetails, takes priority whenever it is set, and the personal
 * information's preferredPharmacy is used only otherwise.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.network.model.profile.PharmacyDetails
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

object ProfileServiceImplPreferredPharmacyFunction : Function<ProfileState, Optional<PharmacyDetails>> {
    override fun apply(t: ProfileState): Optional<PharmacyDetails> =
        when {
            // If getAsPharmacyDetails gives null, the result is absent even when the personal
            // information holds a pharmacy.
            t.payload.patientExternalInformation != null -> t.payload.patientExternalInformation?.getAsPharmacyDetails()
            else -> t.payload
                .patientPersonalInformation
                ?.preferredPharmacy
        }
            .asOptional()
}
