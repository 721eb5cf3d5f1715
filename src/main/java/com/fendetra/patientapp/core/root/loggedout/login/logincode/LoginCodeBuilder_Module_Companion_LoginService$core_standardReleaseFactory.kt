/*
 * Dagger factory that builds a new LoginService on every get() call. It pulls the interactor and
 * AuthService from their providers and hands them to the module's loginService method.
 */
package com.fendetra.patientapp.core.root.loggedout.login.logincode

import com.fendetra.patientapp.core.service.AuthService
import dagger.internal.Factory
import javax.inject.Provider

class `LoginCodeBuilder_Module_Companion_LoginService$core_standardReleaseFactory`(
    val interactorProvider: Provider<LoginCodeInteractor>,
    val authServiceProvider: Provider<AuthService>
) : Factory<LoginCodeInteractor.LoginService> {
  override fun get(): LoginCodeInteractor.LoginService {
    return LoginCodeBuilder.Module.Companion.loginService(interactorProvider.get(), authServiceProvider.get())
  }
}
