/*
 * Builds the network stack for the newer auth API each time get() is called and returns an
 * AuthServiceImpl2 over it. It reads the environment, partner key and persistence service from
 * their providers. It then configures an OkHttp client with certificate pinning, user-agent and
 * partner-key interceptors, and 15-second connect, read and write timeouts. Finally it creates a
 * Retrofit implementation of AuthService2ApiTarget against the configured auth URL. Nothing is
 * cached, so each get() creates a new client and a new service.
 */
package com.fendetra.patientapp.core.auth

import com.google.gson.Gson
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderInterceptor
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.util.interceptor.UserAgentInterceptor

import dagger.internal.Factory

import java.util.concurrent.TimeUnit

import javax.inject.Provider

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class AuthService2Module_Companion_ProvideAuthServiceImpl2Factory(
    private val environmentConfigProvider: Provider<EnvironmentConfig>,
    private val partnerKeyProvider: Provider<String>,
    private val persistenceServiceProvider: Provider<PersistenceService>
) : Factory<AuthServiceImpl2> {
  override fun get(): AuthServiceImpl2 {
    val environmentConfig: EnvironmentConfig = environmentConfigProvider.get()
    val partnerKey: String = partnerKeyProvider.get()
    val persistenceService: PersistenceService = persistenceServiceProvider.get()

    // Pin the auth host to the Amazon root CA hashes
    val certificatePinner = CertificatePinner.Builder()
    // Every hash is pinned to the same wildcard host pattern, so a matching host passes if any one
    // of the hashes appears in its certificate chain. Hosts that do not match the pattern are not
    // pinned.
    for (hash in CertificateSettings.AMAZON_ROOT_CA_CERTIFICATE_HASHES) {
      certificatePinner.add("*.patientcare.example", hash)
    }

    val client = OkHttpClient.Builder()
        .certificatePinner(certificatePinner.build())
        .addInterceptor(UserAgentInterceptor())
        .addInterceptor(PartnerKeyHeaderInterceptor(partnerKey))
        .connectTimeout(15L, TimeUnit.SECONDS)
        .readTimeout(15L, TimeUnit.SECONDS)
        .writeTimeout(15L, TimeUnit.SECONDS)
        .build()

    // createAsync enqueues calls on OkHttp's dispatcher threads instead of blocking the
    // subscriber. The Result return type turns HTTP and network failures into emitted values
    // rather than stream errors.
    val apiTarget = Retrofit.Builder()
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
        .baseUrl(environmentConfig.authServiceUrl)
        .client(client)
        .build()
        .create(AuthService2ApiTarget::class.java)

    return AuthServiceImpl2(apiTarget, persistenceService)
  }

  companion object {
    @JvmStatic
    fun create(
      environmentConfigProvider: Provider<EnvironmentConfig>,
      partnerKeyProvider: Provider<String>,
      persistenceServiceProvider: Provider<PersistenceService>
    ): AuthService2Module_Companion_ProvideAuthServiceImpl2Factory = AuthService2Module_Companion_ProvideAuthServiceImpl2Factory(environmentConfigProvider, partnerKeyProvider, persistenceServiceProvider)
  }
}
