/*
 * Dagger factory that assembles a RootRouter from the Root component, view and interactor, each
 * read from its provider on every call.
 */
package com.fendetra.patientapp.core.root

import dagger.internal.Factory
import javax.inject.Provider

class `RootBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  @JvmField val componentProvider: Provider<@JvmSuppressWildcards RootBuilder.Component>,
  @JvmField val viewProvider: Provider<@JvmSuppressWildcards RootView>,
  @JvmField val interactorProvider: Provider<@JvmSuppressWildcards RootInteractor>
) : Factory<RootRouter> {
  /**
   * The component is also passed to all five child builders.
   */
  override fun get(): RootRouter =
    RootBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
}
