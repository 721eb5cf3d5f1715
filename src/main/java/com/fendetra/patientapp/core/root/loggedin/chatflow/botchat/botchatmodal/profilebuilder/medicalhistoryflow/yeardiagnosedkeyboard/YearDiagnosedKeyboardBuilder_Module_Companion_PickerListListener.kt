/*
 * Supplies the picker list listener: each get() takes the interactor from its provider and returns
 * the listener that the module's pickerListListener wraps around it.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.yeardiagnosedkeyboard

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListInteractor
import dagger.internal.Factory
import javax.inject.Provider

class `YearDiagnosedKeyboardBuilder_Module_Companion_PickerListListener$core_standardReleaseFactory`(
  private val interactorProvider: Provider<YearDiagnosedKeyboardInteractor>,
) : Factory<PickerListInteractor.Listener> {
  override fun get(): PickerListInteractor.Listener {
    val interactor = interactorProvider.get()
    return YearDiagnosedKeyboardBuilder.Module.Companion.pickerListListener(interactor)
  }
}
