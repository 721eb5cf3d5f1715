/*
 * Supplies the code step listener: each get pulls the interactor from its provider and asks the
 * module for that interactor's LoginCodeListener, so callbacks reach that same interactor.
 */
package com.fendetra.patientapp.core.root.loggedout.login

import com.fendetra.patientapp.core.root.loggedout.login.logincode.LoginCodeInteractor
import dagger.internal.Factory
import javax.inject.Provider

/**
 * A [Factory] creating the [LoginInteractor.LoginCodeListener] of an interactor.
 */
class `LoginBuilder_Module_Companion_LoginCodeListener$core_standardReleaseFactory`(
  @JvmField val interactorProvider: Provider<LoginInteractor>
) : Factory<LoginCodeInteractor.Listener> {
  override fun get(): LoginCodeInteractor.Listener =
      LoginBuilder.Module.loginCodeListener(interactorProvider.get())
}
