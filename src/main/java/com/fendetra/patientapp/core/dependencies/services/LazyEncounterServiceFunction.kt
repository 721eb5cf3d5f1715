/*
 * Adapts a Provider of EncounterService into a Kotlin no-argument function, so callers expecting a
 * function can resolve the service on demand.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.EncounterService
import javax.inject.Provider

class LazyEncounterServiceFunction(private val lazyEncounterService: Provider<EncounterService>) : Function0<EncounterService?> {
    override fun invoke(): EncounterService? {
        // Resolves the provider on each invocation; whether repeated calls share one instance
        // depends on how the provider is bound.
        return lazyEncounterService.get()
    }
}
