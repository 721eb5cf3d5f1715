/*
 * Extracts the primary care provider from a profile state's medical information as an Optional.
 * The result is absent when either the medical information or its provider is missing.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.network.model.profile.PrimaryCareProvider
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

object ProfileServiceImplPrimaryCareFunction : Function<ProfileState, Optional<PrimaryCareProvider>> {
    override fun apply(t: ProfileState): Optional<PrimaryCareProvider> =
        t.payload
            .patientMedicalInformation
            ?.primaryCareProvider
            .asOptional()
}
