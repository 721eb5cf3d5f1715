/*
 * Each get fetches the interactor from its provider and passes it to the module's addCardListener,
 * returning that result.
 */
package com.fendetra.patientapp.core.components.updatecardwrapper

import dagger.internal.Factory
import javax.inject.Provider

internal class UpdateCardWrapperBuilder_Module_Companion_AddCardListener(
  private val interactorProvider: Provider<UpdateCardWrapperInteractor>
) : Factory<Any> {
  override fun get(): UpdateCardWrapperInteractor.AddCardListener =
      UpdateCardWrapperBuilder.Module.addCardListener(interactorProvider.get())
}
