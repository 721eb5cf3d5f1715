/*
 * Builds the Retrofit proxy for Auth0 endpoints on a dedicated OkHttp client derived from the
 * shared one. Requests pass through a logging interceptor, then an AuthInterceptor fed by the
 * access token stream, and calls report timings to NetworkEventMetricListener. AuthService and
 * MetricsService are reached through deferred lookups, so neither is created while this target is
 * built.
 */
package com.fendetra.patientapp.core.dependencies.services

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock
import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.network.BandwidthStatsProvider
import com.fendetra.patientapp.core.network.NetworkEventMetricListener
import com.fendetra.patientapp.core.redux.api.target.Auth0ApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.util.interceptor.AuthInterceptor
import com.fendetra.patientapp.core.util.observables.asOptional
import com.fendetra.patientapp.core.util.observables.flatMap
import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

@Module
class AuthApiTargetModule {

    @Provides
    @Singleton
    fun provideAuth0Retrofit(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder,
        authService: Lazy<AuthService>,
        metricsService: Provider<MetricsService>,
        context: Context,
        environmentConfig: EnvironmentConfig,
    ): Auth0ApiTarget {

        // Kotlin lazy plus dagger.Lazy delay resolving AuthService until the interceptor first
        // reads the stream; AuthServiceImpl is built from Auth0Api, which takes this target, so
        // the target must exist first. Each emitted token value is mapped through flatMap to its
        // access token.
        val accessTokenStream =
            lazy { authService.get().token.map { token -> token.flatMap { it.accessToken.asOptional() } } }

        // newBuilder shares the injected client's connection pool and dispatcher while adding
        // interceptors only to this copy; logging is added first, so it sees each request before
        // AuthInterceptor changes it. Retrofit rejects an auth0BaseUrl whose path does not end in
        // a slash.
        return retrofitBuilder.client(
            okHttpClient
                .newBuilder()
                .addInterceptor(
                    HttpLoggingInterceptor().apply {
                        // Request bodies are logged only in debug builds
                        if (BuildConfig.BUILD_TYPE == "debug") level = HttpLoggingInterceptor.Level.BODY
                        else level = HttpLoggingInterceptor.Level.NONE
                    }
                )
                .addInterceptor(AuthInterceptor(accessTokenStream))
                .eventListener(
                    NetworkEventMetricListener(
                        metricsService = lazy { metricsService.get() },
                        getMillisecondTime = SystemClock::elapsedRealtime,
                        bandwidthStatsProvider = BandwidthStatsProvider(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager),
                    )
                )
                .build()
        )
            .baseUrl(environmentConfig.auth0BaseUrl)
            .build()
            .create(Auth0ApiTarget::class.java)
    }

}
