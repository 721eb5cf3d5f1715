/*
 * Supplies the review list listener by passing the interactor from its provider to the module's
 * reviewListListener provider, which wraps it in a listener.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.ReviewListInteractor
import dagger.internal.Factory

import javax.inject.Provider

class `MedicationFlowBuilder_Module_Companion_ReviewListListener$core_standardReleaseFactory`(
    @JvmField val interactorProvider: Provider<MedicationFlowInteractor>
) : Factory<ReviewListInteractor.Listener> {

    /**
     * Each call reads the provider afresh before delegating.
     */
    override fun get(): ReviewListInteractor.Listener {
        return MedicationFlowBuilder.Module.reviewListListener(interactorProvider.get())
    }
}
