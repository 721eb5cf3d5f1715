/*
 * Dagger factory that builds a TokenManager. Each get() pulls the auth API target, the
 * AuthService, the ClientLogService and the EnvironmentConfig from their providers and passes them
 * to a TokenManagerImpl constructor. The factory caches nothing, so repeated get() calls build
 * separate managers unless the binding is cached outside this class.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.auth.TokenManagerImpl;
import com.fendetra.patientapp.core.config.EnvironmentConfig;
import com.fendetra.patientapp.core.redux.api.target.Auth0ApiTarget;
import com.fendetra.patientapp.core.service.AuthService;
import com.fendetra.patientapp.core.service.ClientLogService;
import com.fendetra.patientapp.core.auth.TokenManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthServiceImplementationModule_ProvideTokenManagerFactory implements Factory<TokenManager> {
  public final AuthServiceImplementationModule module;

  public final Provider<Auth0ApiTarget> targetProvider;

  public final Provider<AuthService> authServiceProvider;

  public final Provider<ClientLogService> clientLogServiceProvider;

  public final Provider<EnvironmentConfig> environmentConfigProvider;

  public AuthServiceImplementationModule_ProvideTokenManagerFactory(
      AuthServiceImplementationModule module, Provider<Auth0ApiTarget> targetProvider,
      Provider<AuthService> authServiceProvider, Provider<ClientLogService> clientLogServiceProvider,
      Provider<EnvironmentConfig> environmentConfigProvider) {
    this.module = module;
    this.targetProvider = targetProvider;
    this.authServiceProvider = authServiceProvider;
    this.clientLogServiceProvider = clientLogServiceProvider;
    this.environmentConfigProvider = environmentConfigProvider;
  }

  @Override
  public TokenManager get() {
    // All four providers are queried only here. Creating the factory through create() therefore
    // builds none of these dependencies.
    Auth0ApiTarget target = targetProvider.get();
    AuthService authService = authServiceProvider.get();
    ClientLogService clientLogService = clientLogServiceProvider.get();
    EnvironmentConfig environmentConfig = environmentConfigProvider.get();
    // The starting token is read from AuthService once, when the manager is constructed, so a
    // manager built before sign-in starts with whatever getToken() returned then. The same
    // AuthService is passed in as well, the logger is tagged "TokenManager", and the client id
    // comes from EnvironmentConfig.
    return new TokenManagerImpl(authService.getToken(), authService, target, clientLogService.logger("TokenManager"), environmentConfig.getAuth0ClientId());
  }

  /**
   * Static entry point that only stores the module and the providers, resolving nothing until
   * get() runs.
   */
  public static AuthServiceImplementationModule_ProvideTokenManagerFactory create(AuthServiceImplementationModule module,
      Provider<Auth0ApiTarget> targetProvider,
      Provider<AuthService> authServiceProvider,
      Provider<ClientLogService> clientLogServiceProvider,
      Provider<EnvironmentConfig> environmentConfigProvider) {
    return new AuthServiceImplementationModule_ProvideTokenManagerFactory(module, targetProvider, authServiceProvider, clientLogServiceProvider, environmentConfigProvider);
  }
}
