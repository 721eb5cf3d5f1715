/*
 * Builds two Retrofit instances for the KB service URL from EnvironmentConfig. Each runs on a
 * client made with newBuilder from the injected OkHttpClient, so the injected client is not
 * changed. Both add a client-version interceptor and the partner-key interceptor. Only the
 * authenticated one adds an AuthInterceptor fed by the TokenManager token stream and an
 * Authenticator that retries once with a refreshed token after a 401.
 */
package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.auth.TokenManager
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderInterceptor
import com.fendetra.patientapp.core.util.interceptor.AuthInterceptor
import com.fendetra.patientapp.core.util.interceptor.ClientVersionInterceptor
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit

class KBServiceNetworkingModule {

    fun provideStandaloneKbServiceRetrofit(
        okHttpClient: OkHttpClient,
        partnerKeyHeaderInterceptor: PartnerKeyHeaderInterceptor,
        retrofitBuilder: Retrofit.Builder,
        tokenManager: TokenManager,
        environmentConfig: EnvironmentConfig
    ): Retrofit {
        // blockingGet holds the OkHttp call thread until the refresh finishes. Returning null
        // tells OkHttp to stop retrying and give the 401 response to the caller.
        val authenticator: Authenticator = object : Authenticator {
            // This method is called when a 401 response is received.
            override fun authenticate(route: Route?, response: Response): Request? {
                // Attempt to re-fetch an authToken
                val authToken: String? = tokenManager.refreshAuthToken().blockingGet().orNull()
                return if (authToken != null) {
                    // Add new auth header to the request.
                    response.request().newBuilder().header("Authorization", "Bearer $authToken")
                        .build()
                } else {
                    // Give up, we've already attempted to refresh.
                    null
                }
            }
        }
        // OkHttp runs interceptors in the order they are added, so the version and partner-key
        // interceptors come before AuthInterceptor. The SYNCHRONIZED lazy means authTokenStream is
        // read only on first use, once, under a lock, not while the client is being built.
        return retrofitBuilder.client(
            okHttpClient.newBuilder()
                .addInterceptor(ClientVersionInterceptor())
                .addInterceptor(partnerKeyHeaderInterceptor)
                .addInterceptor(AuthInterceptor(lazy(LazyThreadSafetyMode.SYNCHRONIZED) { tokenManager.authTokenStream }))
                .authenticator(authenticator)
                .build()
        )
            .baseUrl(environmentConfig.kbServiceUrl)
            .build()
    }

    /**
     * Uses the same chain without AuthInterceptor and without the Authenticator, so this method
     * adds no Authorization header and does not retry a 401.
     */
    fun provideStandaloneAuthlessKbServiceRetrofit(
        okHttpClient: OkHttpClient,
        partnerKeyHeaderInterceptor: PartnerKeyHeaderInterceptor,
        retrofitBuilder: Retrofit.Builder,
        environmentConfig: EnvironmentConfig
    ): Retrofit {
        return retrofitBuilder.client(
            okHttpClient.newBuilder()
                .addInterceptor(ClientVersionInterceptor())
                .addInterceptor(partnerKeyHeaderInterceptor)
                .build()
        )
            .baseUrl(environmentConfig.kbServiceUrl)
            .build()
    }

}
