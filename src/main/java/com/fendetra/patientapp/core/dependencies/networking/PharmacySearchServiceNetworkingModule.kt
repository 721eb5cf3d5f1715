package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.auth.TokenManager
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderInterceptor
import com.fendetra.patientapp.core.util.interceptor.AuthInterceptor
import com.fendetra.patientapp.core.util.interceptor.ClientVersionInterceptor

import dagger.Module
import dagger.Provides
import dagger.Reusable

import kotlin.LazyThreadSafetyMode.SYNCHRONIZED

import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import retrofit2.Retrofit

@Module(
    includes = [RetrofitModule::class]
)
class PharmacySearchServiceNetworkingModule {

    /**
     * Provides the [Retrofit] instance to make REST calls to the Pharmacy Search Service
     *
     * @param okHttpClient OkHttpClient provided by [StandardNetworkingModule]
     * @param retrofitBuilder Retrofit.Builder provided by [RetrofitModule]
     * @param partnerKeyHeaderInterceptor interceptor that appends the API partner key as a header field
     * @param tokenManager the client's token manager
     * @param environmentConfig [EnvironmentConfig] for the current environment
     */
    @Provides
    @Reusable
    fun providePharmacySearchServiceRetrofit(
        okHttpClient: OkHttpClient,
        partnerKeyHeaderInterceptor: PartnerKeyHeaderInterceptor,
        retrofitBuilder: Retrofit.Builder,
        tokenManager: TokenManager,
        environmentConfig: EnvironmentConfig
    ): Retrofit {
        // Unlike the patient contact module, this returns the Retrofit itself, so callers create
        // their own service interfaces from it. The copied client leaves the injected one
        // unchanged.
        return retrofitBuilder
            .client(
                okHttpClient.newBuilder()
                    .addInterceptor(ClientVersionInterceptor())
                    .addInterceptor(partnerKeyHeaderInterceptor)
                    .addInterceptor(
                        AuthInterceptor(
                            tokenStream = lazy(SYNCHRONIZED) { tokenManager.authTokenStream }
                        )
                    )
                    .authenticator(object : Authenticator {
                        override fun authenticate(route: Route?, response: Response): Request? {
                            // This runs on a 401 response and blocks the request thread until the
                            // refresh completes.
                            val authJwt = tokenManager.refreshAuthToken().blockingGet().orNull()
                            authJwt?.let { // null indicates refresh token is invalid / expired
                                return response.request().newBuilder().header("Authorization", "Bearer $authJwt").build()
                            }
                            // Null stops OkHttp from retrying, and the 401 reaches the caller.
                            return null
                        }

                    })
                    .build()
            )
            .baseUrl(environmentConfig.pharmacySearchServiceUrl)
            .build()
    }

}
