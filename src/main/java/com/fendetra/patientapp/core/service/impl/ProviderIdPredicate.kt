/*
 * Lets a provider map through only when it contains the given id as a key.
 */
package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile

import io.reactivex.functions.Predicate

class ProviderIdPredicate(private val id: String) : Predicate<Map<String, ProviderProfile>> {
    override fun test(providers: Map<String, ProviderProfile>): Boolean = providers.containsKey(id)
}
