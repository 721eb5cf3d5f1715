/*
 * Produces ForceUpgradeRouter instances by resolving the component, view and interactor from their
 * providers on each get and passing them to ForceUpgradeBuilder.Module.router.
 */
package com.fendetra.patientapp.core.components.forceupgrade

import dagger.internal.Factory

import javax.inject.Provider

internal class `ForceUpgradeBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  private val componentProvider: Provider<ForceUpgradeBuilder.Component>,
  private val viewProvider: Provider<ForceUpgradeView>,
  private val interactorProvider: Provider<ForceUpgradeInteractor>
) : Factory<ForceUpgradeRouter> {
  public override fun `get`(): ForceUpgradeRouter =
      ForceUpgradeBuilder.Module.router(componentProvider.get(), viewProvider.get(), interactorProvider.get())
}
