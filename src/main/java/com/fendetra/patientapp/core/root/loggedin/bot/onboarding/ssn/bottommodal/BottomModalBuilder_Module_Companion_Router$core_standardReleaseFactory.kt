/*
 * Supplies a BottomModalRouter by reading the component, view and interactor from their providers
 * and passing them to the module's router function; each get() builds a new router, so any reuse
 * depends on scoping around this factory.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal

import dagger.internal.Factory
import javax.inject.Provider

public class `BottomModalBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  private val componentProvider: Provider<BottomModalBuilder.Component>,
  private val viewProvider: Provider<BottomModalView>,
  private val interactorProvider: Provider<BottomModalInteractor>,
) : Factory<BottomModalRouter> {
  public override fun `get`(): BottomModalRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return BottomModalBuilder.Module.Companion.router(component, view, interactor)
  }
}
