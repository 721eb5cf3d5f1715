/*
 * Extracts the patient's first name from a profile's contact details as an Optional String.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

object ProfileFirstNameMapper : Function<ProfileState, Optional<String>> {
    /**
     * A null at any step, from personal information down to firstName, reaches asOptional as null.
     */
    override fun apply(profile: ProfileState): Optional<String> =
        profile
            .payload
            .patientPersonalInformation
            ?.demographics
            ?.patientContactDetails
            ?.firstName
            .asOptional()
}
