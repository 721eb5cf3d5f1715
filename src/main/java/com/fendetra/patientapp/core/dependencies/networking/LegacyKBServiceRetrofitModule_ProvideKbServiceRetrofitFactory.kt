/*
 * Dagger Factory for the legacy KB service Retrofit. Construction stores the module and five
 * providers. Each get resolves the OkHttpClient, partner-key interceptor, Retrofit.Builder and
 * EnvironmentConfig. It passes the AuthService provider through unresolved to
 * LegacyKBServiceRetrofitModule.provideKbServiceRetrofit, which returns a new Retrofit on every
 * call.
 */
package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderInterceptor
import com.fendetra.patientapp.core.service.AuthService
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class LegacyKBServiceRetrofitModule_ProvideKbServiceRetrofitFactory(module: LegacyKBServiceRetrofitModule, okHttpClientProvider: Provider<OkHttpClient>, partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>, retrofitBuilderProvider: Provider<Retrofit.Builder>, authServiceProvider: Provider<AuthService>, environmentConfigProvider: Provider<EnvironmentConfig>) : Factory<Retrofit> {
    @JvmField val okHttpClientProvider: Provider<OkHttpClient>
    @JvmField val partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>
    @JvmField val retrofitBuilderProvider: Provider<Retrofit.Builder>
    /**
     * Kept as a Provider because provideKbServiceRetrofit calls get on it only inside the
     * AuthInterceptor lazy block. This way AuthService is not created when this factory or its
     * Retrofit is built.
     */
    @JvmField val authServiceProvider: Provider<AuthService>
    @JvmField val environmentConfigProvider: Provider<EnvironmentConfig>
    @JvmField val module: LegacyKBServiceRetrofitModule
    /**
     * Unlike the other providers, authServiceProvider is passed without calling get, so this call
     * never creates an AuthService.
     */
    override fun get(): Retrofit {
        return module.provideKbServiceRetrofit(
            okHttpClientProvider.get(),
            partnerKeyHeaderInterceptorProvider.get(), retrofitBuilderProvider.get(),
            authServiceProvider, environmentConfigProvider.get()
        )
    }

    /**
     * Kotlin lets each val, declared above with no initializer, be assigned exactly once here.
     */
    init {
        this.okHttpClientProvider = okHttpClientProvider
        this.partnerKeyHeaderInterceptorProvider = partnerKeyHeaderInterceptorProvider
        this.retrofitBuilderProvider = retrofitBuilderProvider
        this.authServiceProvider = authServiceProvider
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
            module: LegacyKBServiceRetrofitModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>,
            retrofitBuilderProvider: Provider<Retrofit.Builder>,
            authServiceProvider: Provider<AuthService>,
            environmentConfigProvider: Provider<EnvironmentConfig>
        ): LegacyKBServiceRetrofitModule_ProvideKbServiceRetrofitFactory = LegacyKBServiceRetrofitModule_ProvideKbServiceRetrofitFactory(module, okHttpClientProvider, partnerKeyHeaderInterceptorProvider, retrofitBuilderProvider, authServiceProvider, environmentConfigProvider)
    }
}
