/*
 * Builds the flow's router on request by pulling the component, view and interactor from their
 * three providers and handing them to the module's router provider.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import dagger.internal.Factory

import javax.inject.Provider

class `MedicationFlowBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    @JvmField val componentProvider: Provider<MedicationFlowBuilder.Component>,
    @JvmField val viewProvider: Provider<MedicationFlowView>,
    @JvmField val interactorProvider: Provider<MedicationFlowInteractor>
) : Factory<MedicationFlowRouter> {

    /**
     * The arguments are read in the order the router provider expects them: component, then view,
     * then interactor.
     */
    override fun get(): MedicationFlowRouter {
        return MedicationFlowBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
    }
}
