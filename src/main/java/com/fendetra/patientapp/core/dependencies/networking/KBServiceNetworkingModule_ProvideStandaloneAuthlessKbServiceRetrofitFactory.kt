/*
 * Dagger Factory that builds the authless KB service Retrofit. Construction only stores the module
 * and four providers. Each get call resolves every provider and calls
 * KBServiceNetworkingModule.provideStandaloneAuthlessKbServiceRetrofit, which builds a new
 * OkHttpClient and a new Retrofit each time.
 */
package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.sdk.partnerkey.PartnerKeyHeaderInterceptor
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class KBServiceNetworkingModule_ProvideStandaloneAuthlessKbServiceRetrofitFactory(module: KBServiceNetworkingModule, okHttpClientProvider: Provider<OkHttpClient>, partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>, retrofitBuilderProvider: Provider<Retrofit.Builder>, environmentConfigProvider: Provider<EnvironmentConfig>) : Factory<Retrofit> {
    @JvmField val okHttpClientProvider: Provider<OkHttpClient>
    @JvmField val partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>
    @JvmField val retrofitBuilderProvider: Provider<Retrofit.Builder>
    @JvmField val environmentConfigProvider: Provider<EnvironmentConfig>
    @JvmField val module: KBServiceNetworkingModule

    /**
     * The providers are resolved in argument order on each call, so their scoping decides whether
     * the client, builder and config are shared between calls.
     */
    override fun get(): Retrofit {
        return module.provideStandaloneAuthlessKbServiceRetrofit(
            okHttpClientProvider.get(), partnerKeyHeaderInterceptorProvider.get(),
            retrofitBuilderProvider.get(), environmentConfigProvider.get()
        )
    }

    /**
     * Kotlin allows each val to be assigned exactly once here because the declarations above leave
     * it unset.
     */
    init {
        this.okHttpClientProvider = okHttpClientProvider
        this.partnerKeyHeaderInterceptorProvider = partnerKeyHeaderInterceptorProvider
        this.retrofitBuilderProvider = retrofitBuilderProvider
        this.environmentConfigProvider = environmentConfigProvider
        this.module = module
    }

    companion object {
        /**
         * This only forwards to the constructor, for Java-style static access.
         */
        @JvmStatic
        fun create(
            module: KBServiceNetworkingModule,
            okHttpClientProvider: Provider<OkHttpClient>,
            partnerKeyHeaderInterceptorProvider: Provider<PartnerKeyHeaderInterceptor>,
            retrofitBuilderProvider: Provider<Retrofit.Builder>,
            environmentConfigProvider: Provider<EnvironmentConfig>
        ): KBServiceNetworkingModule_ProvideStandaloneAuthlessKbServiceRetrofitFactory = KBServiceNetworkingModule_ProvideStandaloneAuthlessKbServiceRetrofitFactory(module, okHttpClientProvider, partnerKeyHeaderInterceptorProvider, retrofitBuilderProvider, environmentConfigProvider)
    }
}
