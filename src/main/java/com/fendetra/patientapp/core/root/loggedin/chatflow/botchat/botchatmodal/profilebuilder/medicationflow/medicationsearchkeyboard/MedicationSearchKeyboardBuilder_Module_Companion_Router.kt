/*
 * Factory whose get pulls the component, view and interactor from their providers and builds a
 * router from them. It caches nothing itself, so whether get returns the same router each time
 * depends on those providers.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import dagger.internal.Factory
import javax.inject.Provider

public class `MedicationSearchKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    @JvmField val componentProvider: Provider<MedicationSearchKeyboardBuilder.Component>,
    @JvmField val viewProvider: Provider<MedicationSearchKeyboardView>,
    @JvmField val interactorProvider: Provider<MedicationSearchKeyboardInteractor>
) : Factory<MedicationSearchKeyboardRouter> {
    override fun `get`(): MedicationSearchKeyboardRouter {
        val component = componentProvider.get()
        val view = viewProvider.get()
        val interactor = interactorProvider.get()
        return MedicationSearchKeyboardRouter(view, interactor, component)
    }
}
