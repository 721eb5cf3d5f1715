/*
 * Each get pulls the component, view and interactor from their providers and passes them to the
 * module's router method. This factory builds a new router on every call.
 */
package com.fendetra.patientapp.core.components.updatecardwrapper

import dagger.internal.Factory
import javax.inject.Provider

internal class UpdateCardWrapperBuilder_Module_Companion_Router(
  private val componentProvider: Provider<UpdateCardWrapperBuilder.Component>,
  private val viewProvider: Provider<UpdateCardWrapperView>,
  private val interactorProvider: Provider<UpdateCardWrapperInteractor>
) : Factory<UpdateCardWrapperRouter> {
  override fun get(): UpdateCardWrapperRouter = UpdateCardWrapperBuilder.Module.router(
      componentProvider.get(), viewProvider.get(), interactorProvider.get())
}
