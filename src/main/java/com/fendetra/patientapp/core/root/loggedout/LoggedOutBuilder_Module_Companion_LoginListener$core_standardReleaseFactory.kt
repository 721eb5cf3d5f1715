/*
 * Supplies the login listener by resolving the interactor provider on each get and passing it to
 * the module's loginListener.
 */
package com.fendetra.patientapp.core.root.loggedout

import dagger.internal.Factory

import javax.inject.Provider

class `LoggedOutBuilder_Module_Companion_LoginListener$core_standardReleaseFactory`(
  private val interactorProvider: Provider<LoggedOutInteractor>
) : Factory<LoggedOutInteractor.LoginListener> {
  override fun get(): LoggedOutInteractor.LoginListener {
    return LoggedOutBuilder.Module.loginListener(interactorProvider.get())
  }
}
