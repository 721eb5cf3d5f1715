/*
 * Supplies the picker-list listener, mirroring the module's pickerListListener method. Each get
 * fetches the interactor from its provider and returns a new inner PickerListListener bound to
 * that interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInteractor
import dagger.internal.Factory
import javax.inject.Provider

class `ReactionKeyboardBuilder_Module_Companion_PickerListListener$core_standardReleaseFactory`(
    @JvmField val interactorProvider: Provider<ReactionKeyboardInteractor>
) : Factory<PickerListInteractor.Listener> {

    override fun get(): PickerListInteractor.Listener {
        val interactor = interactorProvider.get()
        return interactor.PickerListListener()
    }
}
