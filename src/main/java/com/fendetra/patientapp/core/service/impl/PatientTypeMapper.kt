/*
 * Maps a ProfileState to an Optional PatientType built from the patient type stored in its
 * personal information.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.network.model.profile.PatientType
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

object PatientTypeMapper : Function<ProfileState, Optional<PatientType>> {
    override fun apply(profile: ProfileState): Optional<PatientType> =
        profile
            .payload
            .patientPersonalInformation
            ?.patientType
            ?.let {
                // Reached only when both patientPersonalInformation and patientType are non-null;
                // either null gives Optional.absent().
                PatientType(it).asOptional()
            }
            ?: Optional.absent()
}
