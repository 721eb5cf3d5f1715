package com.fendetra.patientapp.core.root.loggedin.checkinflow.checkinattestation

import dagger.internal.Factory
import javax.inject.Provider

/**
 * Factory that builds a new router on each get, pulling the component, view and interactor from
 * their providers at that moment and passing them to Module.router in that order.
 */
class CheckInAttestationBuilder_Module_Companion_Router(
    private val componentProvider: Provider<CheckInAttestationBuilder.Component>,
    private val viewProvider: Provider<CheckInAttestationView>,
    private val interactorProvider: Provider<CheckInAttestationInteractor>,
) : Factory<CheckInAttestationRouter> {

    override fun get(): CheckInAttestationRouter {
        return CheckInAttestationBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
    }
}
