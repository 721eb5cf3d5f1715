/*
 * Returns the provider stored under a fixed id from a provider map.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile

import io.reactivex.functions.Function

/**
 * NOTE: requires a predicate check before execution
 */
class ProviderByIdMapper(private val id: String) : Function<Map<String, ProviderProfile>, ProviderProfile> {
    /**
     * A missing id makes the !! throw, and ProviderIdPredicate with the same id tests exactly this
     * key.
     */
    override fun apply(providers: Map<String, ProviderProfile>) = providers[id]!!
}
