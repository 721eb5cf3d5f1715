/*
 * Factory for BotRouter: each get pulls the component, view and interactor from their providers
 * and passes them to BotBuilder.Module.router.
 */
package com.fendetra.flowrunner.android.components.bot

import dagger.internal.Factory
import javax.inject.Provider

class BotBuilder_Module_RouterFactory(
  @JvmField val module: BotBuilder.Module,
  @JvmField val componentProvider: Provider<BotBuilder.Component>,
  @JvmField val viewProvider: Provider<BotView>,
  @JvmField val interactorProvider: Provider<BotInteractor>
) : Factory<BotRouter> {

  override fun get(): BotRouter {
    return module.router(
        componentProvider.get(), viewProvider.get(), interactorProvider.get())
  }
}
