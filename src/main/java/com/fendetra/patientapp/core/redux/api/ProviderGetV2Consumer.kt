/*
 * Adapts a Kotlin lambda to an RxJava Consumer of ProviderProfileV2, passing every emitted
 * provider profile directly to the lambda.
 */
package com.fendetra.patientapp.core.redux.api

import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfileV2

import io.reactivex.functions.Consumer

class ProviderGetV2Consumer(private val function: (ProviderProfileV2) -> Unit) : Consumer<ProviderProfileV2> {

    override fun accept(profile: ProviderProfileV2) {
        function.invoke(profile)
    }
}
