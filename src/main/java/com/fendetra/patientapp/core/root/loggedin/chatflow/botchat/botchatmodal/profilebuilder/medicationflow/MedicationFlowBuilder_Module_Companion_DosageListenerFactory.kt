/*
 * Supplies the dosage keyboard listener on request by fetching the medication flow interactor from
 * its provider and passing it to the module's dosageListener provider.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard.DosageKeyboardInteractor
import dagger.internal.Factory

import javax.inject.Provider

class `MedicationFlowBuilder_Module_Companion_DosageListener$core_standardReleaseFactory`(
    @JvmField val interactorProvider: Provider<MedicationFlowInteractor>
) : Factory<DosageKeyboardInteractor.Listener> {

    /**
     * Asks the provider for the interactor on every call, then delegates to the module.
     */
    override fun get(): DosageKeyboardInteractor.Listener {
        return MedicationFlowBuilder.Module.dosageListener(interactorProvider.get())
    }
}
