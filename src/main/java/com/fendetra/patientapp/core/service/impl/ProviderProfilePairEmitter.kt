/*
 * Forwards each phone number it receives to an Observable emitter, paired with the provider
 * profile given at construction.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.state.models.providerprofile.ProviderProfile
import com.fendetra.patientapp.core.util.observables.asOptional

import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

import kotlin.Pair

class ProviderProfilePairEmitter (
        private val emitter: ObservableEmitter<Pair<ProviderProfile, Optional<String>>>,
        private val profile: ProviderProfile
) : Consumer<String> {

    override fun accept(phoneNumber: String) {
        // The number is wrapped as an Optional. This consumer only calls onNext, never onComplete
        // or onError.
        val pair = Pair(profile, phoneNumber.asOptional())
        emitter.onNext(pair)
    }
}
