/*
 * Maps a profile state to an Optional of its payload profile, for streams that expose the profile
 * itself instead of the wrapping state.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.ProfileState
import com.fendetra.patientapp.core.network.model.profile.Profile
import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.functions.Function

object ProfileServiceImplPayloadFunction : Function<ProfileState, Optional<Profile>> {
    override fun apply(t: ProfileState): Optional<Profile> = t.payload.asOptional()
}
