/*
 * Creates the Retrofit target for the Google Places API. It copies the injected OkHttp client and
 * adds a GoogleApiKeyInterceptor built from the configured key. It then builds the target from the
 * injected Retrofit builder, using that client and the configured Places base URL.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.redux.api.target.GooglePlacesApiTarget
import com.fendetra.patientapp.core.util.interceptor.GoogleApiKeyInterceptor
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class GooglePlacesServiceApiTargetModule_ProvideGooglePlacesServiceFactory(
  @JvmField val module: GooglePlacesServiceApiTargetModule,
  @JvmField val okHttpClientProvider: Provider<OkHttpClient>,
  @JvmField val retrofitBuilderProvider: Provider<Retrofit.Builder>,
  @JvmField val environmentConfigProvider: Provider<EnvironmentConfig>
) : Factory<GooglePlacesApiTarget> {
  /**
   * Retrofit rejects a base URL whose path does not end in a slash, so googlePlacesUrl must keep
   * its trailing slash or build() throws.
   */
  override fun `get`(): GooglePlacesApiTarget {
    val okHttpClient = okHttpClientProvider.get()
    val retrofitBuilder = retrofitBuilderProvider.get()
    val environmentConfig = environmentConfigProvider.get()
    // newBuilder() leaves the injected client without the interceptor, so the key is attached only
    // to calls made through this copy. The copy still shares the original's connection pool and
    // dispatcher.
    val okHttpClientWithKey = okHttpClient.newBuilder()
        .addInterceptor(GoogleApiKeyInterceptor(environmentConfig.googlePlacesApiKey))
        .build()

    // Converters and adapters come from the injected builder.
    return retrofitBuilder
        .client(okHttpClientWithKey)
        .baseUrl(environmentConfig.googlePlacesUrl)
        .build().create(GooglePlacesApiTarget::class.java)
  }

  companion object {
    @JvmStatic
    fun create(
      module: GooglePlacesServiceApiTargetModule,
      okHttpClientProvider: Provider<OkHttpClient>,
      retrofitBuilderProvider: Provider<Retrofit.Builder>,
      environmentConfigProvider: Provider<EnvironmentConfig>
    ): GooglePlacesServiceApiTargetModule_ProvideGooglePlacesServiceFactory = GooglePlacesServiceApiTargetModule_ProvideGooglePlacesServiceFactory(module, okHttpClientProvider, retrofitBuilderProvider, environmentConfigProvider)
  }
}
