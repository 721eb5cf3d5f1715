/*
 * Adapts a Kotlin lambda to an RxJava Consumer that also takes ProviderProfileV2, forwarding each
 * emitted profile to the lambda unchanged.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2

import io.reactivex.functions.Consumer

class ProviderGetV3Consumer(private val function: (ProviderProfileV2) -> Unit) : Consumer<ProviderProfileV2> {

    override fun accept(profile: ProviderProfileV2) {
        function.invoke(profile)
    }
}
