/*
 * Builds a LoginRequestService around the AuthService that its provider yields. Each get call
 * creates a new wrapper, since this factory caches nothing.
 */
package com.fendetra.patientapp.core.root.loggedout.login.loginphone

import com.fendetra.patientapp.core.service.AuthService
import dagger.internal.Factory
import javax.inject.Provider

class `LoginPhoneBuilder_Module_Companion_LoginRequestService$core_standardReleaseFactory`(
  @JvmField val authServiceProvider: Provider<AuthService>,
) : Factory<LoginPhoneInteractor.LoginRequestService> {
  override fun get(): LoginPhoneInteractor.LoginRequestService {
    val authService: AuthService = authServiceProvider.get()
    return LoginPhoneInteractor.LoginRequestService(authService)
  }
}
