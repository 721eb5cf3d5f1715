/*
 * Dagger factory for the concrete AuthServiceImpl: each get resolves Auth0Api, RestRequestService
 * and PersistenceService and passes them to provideAuthServiceImpl.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.impl.AuthServiceImpl
import com.fendetra.patientapp.core.redux.api.Auth0Api
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.RestRequestService
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Its type parameter is the concrete AuthServiceImpl, so requests for AuthService are served by
 * whatever binding maps that interface, not directly by this factory.
 */
public class AuthServiceImplementationModule_ProvideAuthServiceImplFactory(
  @JvmField public val module: AuthServiceImplementationModule,
  @JvmField public val auth0ApiProvider: Provider<Auth0Api>,
  @JvmField public val restRequestServiceProvider: Provider<RestRequestService>,
  @JvmField public val persistenceServiceProvider: Provider<PersistenceService>,
) : Factory<AuthServiceImpl> {
  /**
   * Auth0Api is resolved first; its AuthService dependency is only a deferred provider, so it is
   * not requested during this construction.
   */
  override fun `get`(): AuthServiceImpl = module.provideAuthServiceImpl(auth0ApiProvider.get(),
      restRequestServiceProvider.get(), persistenceServiceProvider.get())

  companion object {
    @JvmStatic
    fun create(
      module: AuthServiceImplementationModule,
      auth0ApiProvider: Provider<Auth0Api>,
      restRequestServiceProvider: Provider<RestRequestService>,
      persistenceServiceProvider: Provider<PersistenceService>
    ): AuthServiceImplementationModule_ProvideAuthServiceImplFactory = AuthServiceImplementationModule_ProvideAuthServiceImplFactory(module, auth0ApiProvider, restRequestServiceProvider, persistenceServiceProvider)
  }
}
