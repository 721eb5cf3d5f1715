package com.fendetra.patientapp.core.dependencies.networking

import com.google.common.base.Optional
import com.fendetra.patientapp.core.util.observables.flatMap

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Maps the optional KB Service ID token through [flatMap] for the ID token stream
 */
object LegacyKbServiceIdTokenFunction : Function<Optional<String>, ObservableSource<Optional<String>>> {
       /**
        * The token is re-wrapped as a one-item Observable; the flatMap extension keeps an absent
        * token absent.
        */
       override fun apply(optIdToken: Optional<String>): ObservableSource<Optional<String>> =
                       Observable.just(optIdToken.flatMap { idToken -> Optional.of(idToken) })
}
