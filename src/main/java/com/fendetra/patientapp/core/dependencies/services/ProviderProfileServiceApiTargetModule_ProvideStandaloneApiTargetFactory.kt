/*
 * Supplies the ProviderApiTarget built from the StandaloneProvider Retrofit, in the same way as
 * the Redux factory. get() resolves Retrofit and passes it through the companion
 * provideStandaloneApiTarget to the module method of the same name.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.ProviderApiTarget

import dagger.internal.Factory

import javax.inject.Provider

import retrofit2.Retrofit

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized",
    "nullness:argument.type.incompatible",
    "nullness:return.type.incompatible",
    "nullness:assignment.type.incompatible"
)
class ProviderProfileServiceApiTargetModule_ProvideStandaloneApiTargetFactory(
    private val module: ProviderProfileServiceApiTargetModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<ProviderApiTarget> {
    /**
     * Resolves Retrofit on every call, and each call yields a fresh Retrofit.create proxy, so two
     * results from this factory are never the same object.
     */
    override fun `get`(): ProviderApiTarget {
        return provideStandaloneApiTarget(module, retrofitProvider.get())
    }

    companion object {
        /**
         * Only wraps the constructor; no provider is called until get().
         */
        fun create(module: ProviderProfileServiceApiTargetModule,
                retrofitProvider: Provider<Retrofit>):
                ProviderProfileServiceApiTargetModule_ProvideStandaloneApiTargetFactory =
                ProviderProfileServiceApiTargetModule_ProvideStandaloneApiTargetFactory(module,
                retrofitProvider)

        fun provideStandaloneApiTarget(module: ProviderProfileServiceApiTargetModule,
                retrofit: Retrofit): ProviderApiTarget {
            val instance = module.provideStandaloneApiTarget(retrofit)
            return instance
        }
    }
}
