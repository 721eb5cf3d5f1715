/*
 * Maps a provider fetch result, a profile paired with a flag, to Unit and discards both values.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import io.reactivex.functions.Function

internal object ProviderProfileFetchResultToUnit : Function<Pair<ProviderProfile, Boolean>, Unit> {
    override fun apply(fetchResult: Pair<ProviderProfile, Boolean>): Unit {
        /* no-op */
    }
}
