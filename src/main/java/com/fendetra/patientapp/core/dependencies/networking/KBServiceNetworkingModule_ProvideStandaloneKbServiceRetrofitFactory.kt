/*
 * Dagger Factory that builds the authenticated KB service Retrofit. The module and five providers
 * are stored when it is built. On each get, the OkHttpClient, partner-key interceptor,
 * Retrofit.Builder, TokenManager and EnvironmentConfig are resolved in that order and passed to
 * KBServiceNetworkingModule.provideStandaloneKbServiceRetrofit. That method builds a new client
 * and a new Retrofit on every call.
 */
package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.auth.TokenManager
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderInterceptor
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class KBServiceNetworkingModule_ProvideStandaloneKbServiceRetrofitFactory(module: KBServiceNetworkingModule, okHttpClientProvider: Provider<OkHttpClient>, partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>, retrofitBuilderProvider: Provider<Retrofit.Builder>, tokenManagerProvider: Provider<TokenManager>, environmentConfigProvider: Provider<EnvironmentConfig>) : Factory<Retrofit> {
    @JvmField val okHttpClientProvider: Provider<OkHttpClient>
    @JvmField val partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>
    @JvmField val retrofitBuilderProvider: Provider<Retrofit.Builder>
    /**
     * The TokenManager from this provider is captured by both the Authenticator and the
     * AuthInterceptor lazy block of the Retrofit built in get.
     */
    @JvmField val tokenManagerProvider: Provider<TokenManager>
    @JvmField val environmentConfigProvider: Provider<EnvironmentConfig>
    @JvmField val module: KBServiceNetworkingModule
    /**
     * Nothing here caches the result, so two get calls give two Retrofit instances unless Dagger
     * wraps this factory in a scoped provider.
     */
    override fun get(): Retrofit {
        return module.provideStandaloneKbServiceRetrofit(
            okHttpClientProvider.get(), partnerKeyHeaderInterceptorProvider.get(),
            retrofitBuilderProvider.get(), tokenManagerProvider.get(), environmentConfigProvider.get()
        )
    }

    /**
     * Kotlin lets each val, declared above with no initializer, be assigned exactly once here.
     */
    init {
        this.okHttpClientProvider = okHttpClientProvider
        this.partnerKeyHeaderInterceptorProvider = partnerKeyHeaderInterceptorProvider
        this.retrofitBuilderProvider = retrofitBuilderProvider
        this.tokenManagerProvider = tokenManagerProvider
        this.environmentConfigProvider = environmentConfigProvider
        this.module = module
    }

    companion object {
        /**
         * A static entry point for Java callers that only calls the constructor with the same six
         * arguments.
         */
        @JvmStatic
        fun create(
            module: KBServiceNetworkingModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>,
            retrofitBuilderProvider: Provider<Retrofit.Builder>,
            tokenManagerProvider: Provider<TokenManager>,
            environmentConfigProvider: Provider<EnvironmentConfig>
        ): KBServiceNetworkingModule_ProvideStandaloneKbServiceRetrofitFactory = KBServiceNetworkingModule_ProvideStandaloneKbServiceRetrofitFactory(module, okHttpClientProvider, partnerKeyHeaderInterceptorProvider, retrofitBuilderProvider, tokenManagerProvider, environmentConfigProvider)
    }
}
