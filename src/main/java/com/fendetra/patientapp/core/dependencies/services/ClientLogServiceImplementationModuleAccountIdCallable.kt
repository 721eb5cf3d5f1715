/*
 * Callable that yields the AuthService's observable of optional account IDs.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.google.common.base.Optional
import com.fendetra.patientapp.core.service.AuthService
import io.reactivex.Observable
import java.util.concurrent.Callable
import javax.inject.Provider

class ClientLogServiceImplementationModuleAccountIdCallable(private val authServiceProvider: Provider<AuthService>) :
    Callable<Observable<Optional<String>>> {
    override fun call(): Observable<Optional<String>> {
        // Resolving the provider here, not in the constructor, defers obtaining AuthService until
        // call runs.
        return authServiceProvider.get().accountIdOrAbsent
    }
}
