package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2
import com.fendetra.patientapp.core.service.impl.enkounter.GenericResult
import io.reactivex.functions.Function

class ProviderProfilePairMapper(private val v : ProviderProfileV2) : Function<Any, GenericResult<*>> {
    override fun apply(o: Any) : GenericResult<*> {
        val p = o as Pair<*, *>
        // Keeps the pair's second element and replaces the first with the captured profile. The
        // result is always wrapped as Success.
        return GenericResult.Success(v to p.second)
    }
}
