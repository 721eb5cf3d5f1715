/*
 * Dagger factory for Auth0ApiTarget that adapts its providers to the parameter shapes
 * provideAuth0Retrofit expects: most are resolved with get, AuthService is wrapped in a dagger
 * Lazy and MetricsService is passed as the raw provider. Each get call builds a new client and
 * proxy; single-instance reuse comes from the component's scope handling.
 */
package com.fendetra.patientapp.core.dependencies.services

import android.content.Context
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.redux.api.target.Auth0ApiTarget
import com.fendetra.patientapp.core.service.AuthService
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

public class AuthApiTargetModule_ProvideAuth0RetrofitFactory(
  @JvmField public val module: AuthApiTargetModule,
  @JvmField public val okHttpClientProvider: Provider<OkHttpClient>,
  @JvmField public val retrofitBuilderProvider: Provider<Retrofit.Builder>,
  @JvmField public val authServiceProvider: Provider<AuthService>,
  @JvmField public val metricsServiceProvider: Provider<MetricsService>,
  @JvmField public val contextProvider: Provider<Context>,
  @JvmField public val environmentConfigProvider: Provider<EnvironmentConfig>,
) : Factory<Auth0ApiTarget> {
  /**
   * DoubleCheck.lazy returns a Lazy that calls the AuthService provider once, on first access, and
   * caches the result, which keeps AuthService out of the construction path of this target.
   */
  override fun `get`(): Auth0ApiTarget = module.provideAuth0Retrofit(
      okHttpClientProvider.get(), retrofitBuilderProvider.get(),
      DoubleCheck.lazy(authServiceProvider), metricsServiceProvider,
      contextProvider.get(), environmentConfigProvider.get()
  )

  public companion object {
    @JvmStatic
    public fun create(
      module: AuthApiTargetModule,
      okHttpClientProvider: Provider<OkHttpClient>,
      retrofitBuilderProvider: Provider<Retrofit.Builder>,
      authServiceProvider: Provider<AuthService>,
      metricsServiceProvider: Provider<MetricsService>,
      contextProvider: Provider<Context>,
      environmentConfigProvider: Provider<EnvironmentConfig>,
    ): AuthApiTargetModule_ProvideAuth0RetrofitFactory =
        AuthApiTargetModule_ProvideAuth0RetrofitFactory(module, okHttpClientProvider,
        retrofitBuilderProvider, authServiceProvider, metricsServiceProvider, contextProvider,
        environmentConfigProvider)
  }
}
