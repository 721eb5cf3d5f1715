/*
 * Wraps the held profile together with the second element of an incoming Pair in
 * GenericResult.Success; the first element is dropped, and non-Pair input throws
 * ClassCastException.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2
import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import io.reactivex.functions.Function

class ProviderProfilePairMapper(private val profile : ProviderProfileV2) : Function<Any, GenericResult<*>> {
    override fun apply(input: Any) : GenericResult<*> {
        val pair = input as Pair<*, *>
        return GenericResult.Success(profile to pair.second)
    }
}
