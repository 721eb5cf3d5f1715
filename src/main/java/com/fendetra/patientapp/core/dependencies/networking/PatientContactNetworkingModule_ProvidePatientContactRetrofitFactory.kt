/*
 * Adapts PatientContactNetworkingModule.providePatientContactRetrofit to Dagger's Factory
 * interface. The constructor stores the module plus one Provider per method parameter, and get()
 * resolves every provider and passes the values to the module. The companion create method only
 * forwards its arguments to the constructor, so either route builds the same factory.
 */
package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.auth.TokenManager
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.network.target.PatientContactApiTarget
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderInterceptor

import dagger.internal.Factory

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Provider fields are kept unresolved, so no dependency is fetched until get() is called.
 */
class PatientContactNetworkingModule_ProvidePatientContactRetrofitFactory(
  private val module: PatientContactNetworkingModule,
  private val okHttpClientProvider: Provider<OkHttpClient>,
  private val retrofitBuilderProvider: Provider<Retrofit.Builder>,
  private val partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>,
  private val tokenManagerProvider: Provider<TokenManager>,
  private val environmentConfigProvider: Provider<EnvironmentConfig>
) : Factory<PatientContactApiTarget> {
  /**
   * Each call runs the module method again, which derives a fresh OkHttpClient through newBuilder
   * and creates a new PatientContactApiTarget. Arguments follow the method's order: client,
   * builder, partner key interceptor, token manager, config.
   */
  override fun get(): PatientContactApiTarget = module.providePatientContactRetrofit(
      okHttpClientProvider.get(), retrofitBuilderProvider.get(),
      partnerKeyHeaderInterceptorProvider.get(), tokenManagerProvider.get(),
      environmentConfigProvider.get())

  companion object {
    // JvmStatic lets Java callers invoke create directly on the class.
    @JvmStatic
    fun create(
      module: PatientContactNetworkingModule,
      okHttpClientProvider: Provider<OkHttpClient>,
      retrofitBuilderProvider: Provider<Retrofit.Builder>,
      partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>,
      tokenManagerProvider: Provider<TokenManager>,
      environmentConfigProvider: Provider<EnvironmentConfig>
    ): PatientContactNetworkingModule_ProvidePatientContactRetrofitFactory = PatientContactNetworkingModule_ProvidePatientContactRetrofitFactory(module, okHttpClientProvider, retrofitBuilderProvider, partnerKeyHeaderInterceptorProvider, tokenManagerProvider, environmentConfigProvider)
  }
}
