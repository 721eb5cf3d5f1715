/*
 * Supplies a ProviderDrawerRouter on demand by pulling the component, view and interactor from
 * their providers and handing them to the router's constructor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer

import dagger.internal.Factory
import javax.inject.Provider

public class `ProviderDrawerBuilder_Module_Companion_Router$core_standardReleaseFactory`(
  public val componentProvider: Provider<ProviderDrawerBuilder.Component>,
  public val viewProvider: Provider<ProviderDrawerView>,
  public val interactorProvider: Provider<ProviderDrawerInteractor>,
) : Factory<ProviderDrawerRouter> {
  override public fun `get`(): ProviderDrawerRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    // Each get call constructs a new router, whatever the providers return.
    val instance = ProviderDrawerRouter(view, interactor, component)
    return instance
  }
}
