/*
 * Dagger factory for Auth0Api that resolves the target, client log service and environment config
 * on each get, but forwards the AuthService and RestRequestService providers unresolved so the
 * module can defer them.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.Auth0Api
import com.fendetra.patientapp.core.redux.api.target.Auth0ApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.config.EnvironmentConfig
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The fields prefixed lazy still hold plain Providers; the deferral happens only in the module's
 * Kotlin lazy wrappers.
 */
public class AuthServiceImplementationModule_ProvideAuth0ApiFactory(
  @JvmField public val module: AuthServiceImplementationModule,
  @JvmField public val targetProvider: Provider<Auth0ApiTarget>,
  @JvmField public val lazyAuthServiceProvider: Provider<AuthService>,
  @JvmField public val lazyRestRequestServiceProvider: Provider<RestRequestService>,
  @JvmField public val clientLogServiceProvider: Provider<ClientLogService>,
  @JvmField public val environmentConfigProvider: Provider<EnvironmentConfig>,
) : Factory<Auth0Api> {
  /**
   * Each call creates a new Auth0Api with its own lazy holders, so once-only resolution holds per
   * instance; sharing across callers relies on the component's Singleton handling.
   */
  override fun `get`(): Auth0Api = module.provideAuth0Api(targetProvider.get(),
      lazyAuthServiceProvider,
      lazyRestRequestServiceProvider, clientLogServiceProvider.get(),
      environmentConfigProvider.get())

  /**
   * create stores the module and providers without resolving anything.
   */
  companion object {
    @JvmStatic
    fun create(
      module: AuthServiceImplementationModule,
      targetProvider: Provider<Auth0ApiTarget>,
      lazyAuthServiceProvider: Provider<AuthService>,
      lazyRestRequestServiceProvider: Provider<RestRequestService>,
      clientLogServiceProvider: Provider<ClientLogService>,
      environmentConfigProvider: Provider<EnvironmentConfig>
    ): AuthServiceImplementationModule_ProvideAuth0ApiFactory = AuthServiceImplementationModule_ProvideAuth0ApiFactory(module, targetProvider, lazyAuthServiceProvider, lazyRestRequestServiceProvider, clientLogServiceProvider, environmentConfigProvider)
  }
}
