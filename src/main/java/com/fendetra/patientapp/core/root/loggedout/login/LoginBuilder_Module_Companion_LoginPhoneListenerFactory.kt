/*
 * Supplies the phone step listener: each get pulls the interactor from its provider and asks the
 * module to wrap it in a LoginPhoneListener, whose callbacks record the submitted number on that
 * interactor.
 */
package com.fendetra.patientapp.core.root.loggedout.login

import com.fendetra.patientapp.core.root.loggedout.login.loginphone.LoginPhoneInteractor
import dagger.internal.Factory
import javax.inject.Provider

/**
 * A [Factory] creating the [LoginInteractor.LoginPhoneListener] of an interactor.
 */
class `LoginBuilder_Module_Companion_LoginPhoneListener$core_standardReleaseFactory`(
  @JvmField val interactorProvider: Provider<LoginInteractor>
) : Factory<LoginPhoneInteractor.Listener> {
  override fun get(): LoginPhoneInteractor.Listener =
      LoginBuilder.Module.loginPhoneListener(interactorProvider.get())
}
