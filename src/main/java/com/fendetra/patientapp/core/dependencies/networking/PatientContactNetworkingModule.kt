package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.auth.TokenManager
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.network.target.PatientContactApiTarget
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
class PatientContactNetworkingModule {

    /**
     * Provides the [PatientContactApiTarget] to make REST calls to the Patient Contact API
     *
     * @param okHttpClient OkHttpClient provided by [StandardNetworkingModule]
     * @param retrofitBuilder Retrofit.Builder provided by [RetrofitModule]
     * @param partnerKeyHeaderInterceptor interceptor that appends the API partner key as a header field
     * @param tokenManager the client's token manager
     * @param environmentConfig [EnvironmentConfig] for the current environment
     */
    @Provides
    @Reusable
    fun providePatientContactRetrofit(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder,
        partnerKeyHeaderInterceptor: PartnerKeyHeaderInterceptor,
        tokenManager: TokenManager,
        environmentConfig: EnvironmentConfig
    ): PatientContactApiTarget {
        // newBuilder() copies the injected client's settings and shares its connection pool, so
        // these interceptors and the authenticator are added only to this copy and never to the
        // shared client.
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
                        // OkHttp calls this after a 401 response and waits on the calling thread
                        // until the token refresh finishes.
                        override fun authenticate(route: Route?, response: Response): Request? {
                            val authJwt = tokenManager.refreshAuthToken().blockingGet().orNull()
                            authJwt?.let { // null indicates refresh token is invalid / expired
                                // header() replaces any Authorization value already on the request
                                // instead of adding a second one.
                                return response.request().newBuilder().header("Authorization", "Bearer $authJwt").build()
                            }
                            // Returning null tells OkHttp not to retry, so the caller receives the
                            // original 401 response.
                            return null
                        }

                    })
                    .build()
            )
            .baseUrl(environmentConfig.patientContactUrl)
            .build()
            .create(PatientContactApiTarget::class.java)
    }

}
