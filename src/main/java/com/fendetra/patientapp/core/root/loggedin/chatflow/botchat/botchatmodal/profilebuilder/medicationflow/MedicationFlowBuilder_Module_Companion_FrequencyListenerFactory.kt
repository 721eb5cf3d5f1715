/*
 * Supplies the frequency keyboard listener: each get() pulls the medication flow interactor from
 * its provider and returns the listener that the module's frequencyListener builds from it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard.FrequencyKeyboardInteractor
import dagger.internal.Factory

import javax.inject.Provider

class `MedicationFlowBuilder_Module_Companion_FrequencyListener$core_standardReleaseFactory`(
    @JvmField val interactorProvider: Provider<MedicationFlowInteractor>
) : Factory<FrequencyKeyboardInteractor.Listener> {

    /**
     * The listener comes from whatever interactor the provider returns at this call.
     */
    override fun get(): FrequencyKeyboardInteractor.Listener {
        return MedicationFlowBuilder.Module.frequencyListener(interactorProvider.get())
    }
}
