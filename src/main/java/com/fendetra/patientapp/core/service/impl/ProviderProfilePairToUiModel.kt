package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.providerprofile.ProviderProfileModelAdapter
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile
import com.fendetra.patientapp.core.util.USStatesAndTerritories
import io.reactivex.functions.Function

/**
 * Builds the UI model for the provider in the pair using the optional photo attachment uri,
 * falling back to the default state when no territories are given.
 */
internal class ProviderProfilePairToUiModel(
    private val territories: USStatesAndTerritories?
) : Function<Pair<ProviderProfile, Optional<String>>, UIProviderProfile> {
    override fun apply(pair: Pair<ProviderProfile, Optional<String>>): UIProviderProfile {
        // An absent photo Optional is passed on to the adapter as null.
        val (provider, photo) = pair
        // A null territories value falls back to DEFAULT_STATE, so the adapter always receives a
        // state.
        val state = territories ?: ProviderProfileService.DEFAULT_STATE
        return ProviderProfileModelAdapter(state).getUIModel(provider, photo.orNull())
    }
}
