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
        * A present token is re-wrapped as a one-item Observable. What an absent token yields is
        * decided by the flatMap extension.
        */
       override fun apply(optIdToken: Optional<String>): ObservableSource<Optional<String>> =
                       optIdToken.flatMap { idToken -> Observable.just(Optional.of(idToken)) }
}
