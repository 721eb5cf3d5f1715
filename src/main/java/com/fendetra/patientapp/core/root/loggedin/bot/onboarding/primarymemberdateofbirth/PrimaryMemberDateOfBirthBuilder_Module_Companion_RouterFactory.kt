/*
 * Builds a PrimaryMemberDateOfBirthRouter on demand from three providers, the same way the
 * module's router method does.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.primarymemberdateofbirth

import dagger.internal.Factory
import javax.inject.Provider

public class `PrimaryMemberDateOfBirthBuilder_Module_Companion_Router$core_standardReleaseFactory` : Factory<Any>  {
  @JvmField
  val componentProvider: Provider<PrimaryMemberDateOfBirthBuilder.Component>

  @JvmField
  val viewProvider: Provider<PrimaryMemberDateOfBirthView>

  @JvmField
  val interactorProvider: Provider<PrimaryMemberDateOfBirthInteractor>

  public constructor(
    componentProvider: Provider<PrimaryMemberDateOfBirthBuilder.Component>,
    viewProvider: Provider<PrimaryMemberDateOfBirthView>,
    interactorProvider: Provider<PrimaryMemberDateOfBirthInteractor>
  ) {
    this.componentProvider = componentProvider
    this.viewProvider = viewProvider
    this.interactorProvider = interactorProvider
  }

  /**
   * Reads the component, view and interactor in that order but passes them to the constructor as
   * view, interactor, component; nothing is cached, so every call yields a new router.
   */
  override fun get(): Any {
    val component = componentProvider.get()
    val view = viewProvider.get()
    val interactor = interactorProvider.get()
    return PrimaryMemberDateOfBirthRouter(view, interactor, component)
  }
}
