/*
 * Supplies the medication search keyboard listener: get() takes the medication flow interactor
 * from its provider and returns the listener that the module's searchListener makes around it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard.MedicationSearchKeyboardInteractor
import dagger.internal.Factory

import javax.inject.Provider

class `MedicationFlowBuilder_Module_Companion_SearchListener$core_standardReleaseFactory`(
    @JvmField val interactorProvider: Provider<MedicationFlowInteractor>
) : Factory<MedicationSearchKeyboardInteractor.Listener> {

    /**
     * The provider is queried on each call, and the call is then passed on to the module.
     */
    override fun get(): MedicationSearchKeyboardInteractor.Listener {
        return MedicationFlowBuilder.Module.searchListener(interactorProvider.get())
    }
}
