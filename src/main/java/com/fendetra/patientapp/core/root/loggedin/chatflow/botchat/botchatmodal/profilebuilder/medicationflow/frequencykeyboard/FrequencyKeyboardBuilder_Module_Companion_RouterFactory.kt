/*
 * Acts as the Dagger factory for the router: each get() pulls the component, view and interactor
 * from their providers and constructs a new FrequencyKeyboardRouter from them.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.frequencykeyboard

import dagger.internal.Factory
import javax.inject.Provider

internal class FrequencyKeyboardBuilder_Module_Companion_RouterFactory(
    private val componentProvider: Provider<FrequencyKeyboardBuilder.Component>,
    private val viewProvider: Provider<FrequencyKeyboardView>,
    private val interactorProvider: Provider<FrequencyKeyboardInteractor>
) : Factory<FrequencyKeyboardRouter> {
    public override fun `get`(): FrequencyKeyboardRouter {
        val component = componentProvider.get()
        val view = viewProvider.get()
        val interactor = interactorProvider.get()
        // The argument order matches the router constructor: view, interactor, component.
        return FrequencyKeyboardRouter(view, interactor, component)
    }
}
