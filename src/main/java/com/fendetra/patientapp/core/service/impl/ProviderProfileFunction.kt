package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional

import com.fendetra.patientapp.core.util.observables.asOptional
import io.reactivex.Observable
import io.reactivex.functions.Function

class ProviderProfileFunction(private val impl: ChatServiceImpl): Function<Optional<*>, Any> {
    override fun apply(optionalId: Optional<*>): Observable<*> {
        // An absent id still emits one absent value rather than nothing; a present id must be a
        // String or the cast throws.
        return if (optionalId.isPresent) {
            impl.getProviderProfile(optionalId.get() as String)
                .map { uiProviderProfile -> uiProviderProfile.asOptional() }
        } else {
            Observable.just(Optional.absent<Any>())
        }
    }
}
