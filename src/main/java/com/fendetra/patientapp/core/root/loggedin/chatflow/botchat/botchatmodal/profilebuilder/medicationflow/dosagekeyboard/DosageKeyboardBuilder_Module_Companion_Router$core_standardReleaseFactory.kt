/*
 * Supplies a DosageKeyboardRouter on request by taking the component, view and interactor from
 * their providers and passing them to the router's constructor.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.dosagekeyboard

import dagger.internal.Factory
import javax.inject.Provider

public class `DosageKeyboardBuilder_Module_Companion_Router$core_standardReleaseFactory` : Factory<DosageKeyboardRouter> {
  @JvmField
  public val componentProvider: Provider<DosageKeyboardBuilder.Component>

  @JvmField
  public val viewProvider: Provider<DosageKeyboardView>

  @JvmField
  public val interactorProvider: Provider<DosageKeyboardInteractor>

  public constructor(
    componentProvider: Provider<DosageKeyboardBuilder.Component>,
    viewProvider: Provider<DosageKeyboardView>,
    interactorProvider: Provider<DosageKeyboardInteractor>
  ) {
    this.componentProvider = componentProvider
    this.viewProvider = viewProvider
    this.interactorProvider = interactorProvider
  }

  /**
   * Every call asks each provider again, so whether routers share a view or interactor depends on
   * how those providers scope their values.
   */
  public override fun `get`(): DosageKeyboardRouter {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return DosageKeyboardRouter(view, interactor, component)
  }
}
