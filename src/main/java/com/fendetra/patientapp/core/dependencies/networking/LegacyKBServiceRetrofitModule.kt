/*
 * Builds the KB service Retrofit on a client made with newBuilder from the injected OkHttpClient,
 * with the base URL from EnvironmentConfig. A client-version interceptor, an AuthInterceptor and
 * the partner-key interceptor are added in that order. AuthInterceptor takes its token from
 * AuthService's Auth0 token stream.
 */
package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.redux.state.models.Auth0TokenCollection
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderInterceptor
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.util.interceptor.AuthInterceptor
import com.fendetra.patientapp.core.util.interceptor.ClientVersionInterceptor
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.flatMap
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * Service-based networking module.
 * Utilizes the [AuthService] class to provide authentication headers.
 */
class LegacyKBServiceRetrofitModule {
  fun provideKbServiceRetrofit(
    okHttpClient: OkHttpClient,
    partnerKeyHeaderInterceptor: PartnerKeyHeaderInterceptor,
    retrofitBuilder: Retrofit.Builder,
    authService: Provider<AuthService>,
    environmentConfig: EnvironmentConfig
  ): Retrofit {
    // Here the partner-key interceptor runs after AuthInterceptor, the reverse of the order in
    // KBServiceNetworkingModule. The default lazy mode synchronizes the first evaluation, and
    // AuthService is fetched from its Provider only then, not while the client is built.
    return retrofitBuilder.client(
      okHttpClient.newBuilder()
        .addInterceptor(ClientVersionInterceptor())
        .addInterceptor(AuthInterceptor(lazy {
          // Each token emission is mapped to the collection's idToken, so the interceptor receives
          // the ID token instead of the whole Auth0TokenCollection.
          authService.get().token.map { token -> token.flatMap { tokens: Auth0TokenCollection -> tokens.idToken.asOptional() } }
        }))
        .addInterceptor(partnerKeyHeaderInterceptor)
        .build()
    )
      .baseUrl(environmentConfig.kbServiceUrl)
      .build()
  }
}
