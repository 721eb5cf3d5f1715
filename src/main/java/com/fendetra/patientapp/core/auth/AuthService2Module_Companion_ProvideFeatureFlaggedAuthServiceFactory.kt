/*
 * Supplies the FeatureFlaggedAuthService with four things: the legacy AuthServiceImpl, the newer
 * AuthServiceImpl2 directly, the same instance wrapped in the legacy-interface adapter, and a
 * lazily resolved feature flag service. get() resolves both auth implementations eagerly but hands
 * the flag service provider over unresolved.
 */
package com.fendetra.patientapp.core.auth

import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.impl.AuthServiceImpl

import dagger.internal.Factory

import javax.inject.Provider

internal class AuthService2Module_Companion_ProvideFeatureFlaggedAuthServiceFactory(
    private val authServiceImplProvider: Provider<AuthServiceImpl>,
    private val authServiceImpl2Provider: Provider<AuthServiceImpl2>,
    private val featureFlagServiceProvider: Provider<FeatureFlagService>
) : Factory<FeatureFlaggedAuthService> {
  override fun get(): FeatureFlaggedAuthService =
      provideFeatureFlaggedAuthService(authServiceImplProvider.get(), authServiceImpl2Provider.get(),
          featureFlagServiceProvider)

  companion object {
    @JvmStatic
    fun create(
      authServiceImplProvider: Provider<AuthServiceImpl>,
      authServiceImpl2Provider: Provider<AuthServiceImpl2>,
      featureFlagServiceProvider: Provider<FeatureFlagService>
    ): AuthService2Module_Companion_ProvideFeatureFlaggedAuthServiceFactory = AuthService2Module_Companion_ProvideFeatureFlaggedAuthServiceFactory(authServiceImplProvider, authServiceImpl2Provider, featureFlagServiceProvider)

    // A single AuthServiceImpl2 instance fills all six adapter parameters, from sign-in through
    // the compatibility service, and the same instance is also passed directly. The lazy block
    // calls the provider only on first access and reuses that result afterwards.
    @JvmStatic
    fun provideFeatureFlaggedAuthService(authServiceImpl: AuthServiceImpl,
        authServiceImpl2: AuthServiceImpl2,
        featureFlagServiceProvider: Provider<FeatureFlagService>): FeatureFlaggedAuthService =
        FeatureFlaggedAuthService(
            authServiceImpl,
            AuthService2BackCompatImpl(
                authServiceImpl2,
                authServiceImpl2,
                authServiceImpl2,
                authServiceImpl2,
                authServiceImpl2,
                authServiceImpl2,
            ),
            authServiceImpl2,
            lazy { featureFlagServiceProvider.get() },
        )
  }
}
