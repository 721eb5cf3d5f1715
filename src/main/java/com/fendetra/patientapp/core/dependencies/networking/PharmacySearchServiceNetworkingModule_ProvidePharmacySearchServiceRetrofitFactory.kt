/*
 * Adapts PharmacySearchServiceNetworkingModule.providePharmacySearchServiceRetrofit to Dagger's
 * Factory, storing the module and one Provider per parameter and resolving them all on each get().
 * It yields a configured Retrofit rather than a service target, so callers create their own
 * service interfaces from it. The create method only forwards to the constructor.
 */
package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.auth.TokenManager
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderInterceptor

import dagger.internal.Factory

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * The partner key interceptor comes before the Retrofit builder here, mirroring the provider
 * method's signature; the two types differ, so a swapped order would not compile.
 */
class PharmacySearchServiceNetworkingModule_ProvidePharmacySearchServiceRetrofitFactory(
  private val module: PharmacySearchServiceNetworkingModule,
  private val okHttpClientProvider: Provider<OkHttpClient>,
  private val partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>,
  private val retrofitBuilderProvider: Provider<Retrofit.Builder>,
  private val tokenManagerProvider: Provider<TokenManager>,
  private val environmentConfigProvider: Provider<EnvironmentConfig>
) : Factory<Retrofit> {
  /**
   * Each call builds a new OkHttpClient and Retrofit through the module, with every resolved value
   * placed in the matching parameter slot.
   */
  override fun get(): Retrofit = module.providePharmacySearchServiceRetrofit(
      okHttpClientProvider.get(), partnerKeyHeaderInterceptorProvider.get(),
      retrofitBuilderProvider.get(), tokenManagerProvider.get(), environmentConfigProvider.get())

  companion object {
    @JvmStatic
    fun create(
      module: PharmacySearchServiceNetworkingModule,
      okHttpClientProvider: Provider<OkHttpClient>,
      partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>,
      retrofitBuilderProvider: Provider<Retrofit.Builder>,
      tokenManagerProvider: Provider<TokenManager>,
      environmentConfigProvider: Provider<EnvironmentConfig>
    ): PharmacySearchServiceNetworkingModule_ProvidePharmacySearchServiceRetrofitFactory = PharmacySearchServiceNetworkingModule_ProvidePharmacySearchServiceRetrofitFactory(module, okHttpClientProvider, partnerKeyHeaderInterceptorProvider, retrofitBuilderProvider, tokenManagerProvider, environmentConfigProvider)
  }
}
