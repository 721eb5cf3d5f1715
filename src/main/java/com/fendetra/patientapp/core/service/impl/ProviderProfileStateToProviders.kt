/*
 * Stateless singleton that maps a profile state to its providers map. It gives the same result as
 * ProviderProfileStateMapProperty built with the providers property.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.ProviderProfileState
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import io.reactivex.functions.Function

internal object ProviderProfileStateToProviders : Function<ProviderProfileState, Map<String, ProviderProfile>> {
    override fun apply(state: ProviderProfileState): Map<String, ProviderProfile> = state.providers
}
