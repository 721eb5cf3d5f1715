package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Absent
import com.google.common.base.Optional

import io.reactivex.Observable
import io.reactivex.functions.Function

class ProviderProfileFunction(private val impl: ChatServiceImpl): Function<Optional<*>, Any> {
    override fun apply(optionalId: Optional<*>): Observable<*> {
        // An absent id still emits one Absent value rather than nothing; a present id must be a
        // String or the cast throws.
        return if (optionalId.isPresent) {
            impl.getProviderProfile(optionalId.get() as String)
                .map(ProviderProfileMapper)
        } else {
            Observable.just(Absent.INSTANCE)
        }
    }
}
