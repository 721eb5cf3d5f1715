/*
 * Looks up one provider in the provider state by id and turns it into an Optional UI model,
 * formatted for the selected territories.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.ProviderProfileState
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.providerprofile.ProviderProfileModelAdapter
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.functions.Function

class ProviderProfileLookup(
        private val selectedTerritories: USStatesAndTerritories?,
        private val id: String,
        private val impl: ProviderProfileServiceImpl
) : Function<ProviderProfileState, Optional<UIProviderProfile>> {

    override fun apply(state: ProviderProfileState): Optional<UIProviderProfile> {

        // fall back to the default state when none was selected
        val territories = selectedTerritories ?: ProviderProfileService.DEFAULT_STATE
        // A new adapter is built on each call from the resolved territories.
        val modelAdapter = ProviderProfileModelAdapter(territories)

        // An id that is not in the map gives null, which asOptional wraps. Guava's transform runs
        // ProviderProfileToUiModel only when a value is present.
        return state.providers[id]
                .asOptional()
                .transform(ProviderProfileToUiModel(impl, modelAdapter))
    }
}
