/*
 * Supplies the app's standard OkHttpClient by deriving it from an injected base client, then
 * adding an HTTP logging interceptor and a NetworkEventMetricListener. The provider sits in a
 * companion object marked JvmStatic, so it can be called as a static method with no module
 * instance, and that is how its factory calls it.
 */
package com.fendetra.patientapp.core.dependencies.networking

import android.content.Context
import android.net.ConnectivityManager
import android.os.SystemClock

import com.fendetra.patientapp.core.config.LoggingConfig
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.network.BandwidthStatsProvider
import com.fendetra.patientapp.core.network.NetworkEventMetricListener

import dagger.Module
import dagger.Provides

import javax.inject.Provider

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
class StandardNetworkingModule {

    companion object {

        /**
         * Builds the shared OkHttpClient with HTTP logging (body level only when enabled)
         * and a listener that reports network event metrics.
         */
        @Provides
        @JvmStatic
        fun provideStandardOkHttpInstance(
            okHttpClient: OkHttpClient,
            metricsService: Provider<MetricsService>,
            context: Context,
            loggingConfig: LoggingConfig
        ): OkHttpClient {
            // newBuilder copies the base client's configuration, so the additions apply only to
            // the returned client and the base is left unchanged. MetricsService stays behind a
            // lazy, so it is fetched only when the listener first reads it.
            val builder = okHttpClient.newBuilder()
                .addInterceptor(HttpLoggingInterceptor().apply {
                    // With logging disabled, the interceptor stays in the chain but logs nothing.
                    level = if (loggingConfig.enableLogging) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
                })
                .eventListener(
                    NetworkEventMetricListener(
                        lazy { metricsService.get() },
                        SystemClock::elapsedRealtime,
                        BandwidthStatsProvider(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    )
                )
            return builder.build()
        }
    }
}
