/*
 * Supplies the ProviderApiTarget built from the ReduxProvider Retrofit. get() resolves the
 * Retrofit provider and passes the result through the companion provideReduxApiTarget to
 * ProviderProfileServiceApiTargetModule.provideReduxApiTarget.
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
class ProviderProfileServiceApiTargetModule_ProvideReduxApiTargetFactory(
    private val module: ProviderProfileServiceApiTargetModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<ProviderApiTarget> {
    /**
     * Nothing is cached here. Each call resolves Retrofit again, and the module calls
     * retrofit.create, which returns a new proxy object per call.
     */
    override fun `get`(): ProviderApiTarget {
        return provideReduxApiTarget(module, retrofitProvider.get())
    }

    companion object {
        fun create(module: ProviderProfileServiceApiTargetModule,
                retrofitProvider: Provider<Retrofit>):
                ProviderProfileServiceApiTargetModule_ProvideReduxApiTargetFactory =
                ProviderProfileServiceApiTargetModule_ProvideReduxApiTargetFactory(module,
                retrofitProvider)

        /**
         * Gives the same result without a factory instance. The module class has no fields, so
         * only its method matters here.
         */
        fun provideReduxApiTarget(module: ProviderProfileServiceApiTargetModule,
                retrofit: Retrofit): ProviderApiTarget {
            val instance = module.provideReduxApiTarget(retrofit)
            return instance
        }
    }
}
