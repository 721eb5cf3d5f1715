/*
 * Builds a reaction keyboard router from the component, view and interactor providers, mirroring
 * the module's router method. Each get call makes a new router and a new PickerListBuilder that
 * uses the component as its parent.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListBuilder
import dagger.internal.Factory
import javax.inject.Provider

class `ReactionKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory`(
    @JvmField val componentProvider: Provider<ReactionKeyboardBuilder.Component>,
    @JvmField val viewProvider: Provider<ReactionKeyboardView>,
    @JvmField val interactorProvider: Provider<ReactionKeyboardInteractor>
) : Factory<ReactionKeyboardRouter> {

    override fun get(): ReactionKeyboardRouter {
        val component = componentProvider.get()
        val view = viewProvider.get()
        val interactor = interactorProvider.get()
        return ReactionKeyboardRouter(view, interactor, component, PickerListBuilder(component))
    }
}
