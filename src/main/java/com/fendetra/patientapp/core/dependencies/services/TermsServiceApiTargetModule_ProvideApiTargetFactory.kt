/*
 * Supplies TermsApiTarget by resolving Retrofit on each get() call and forwarding it through the
 * companion provideApiTarget to TermsServiceApiTargetModule.provideApiTarget.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.TermsApiTarget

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
class TermsServiceApiTargetModule_ProvideApiTargetFactory(
    private val module: TermsServiceApiTargetModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<TermsApiTarget> {
    /**
     * Each call resolves Retrofit again and returns a new proxy from retrofit.create. The factory
     * keeps no result.
     */
    override fun `get`(): TermsApiTarget {
        return provideApiTarget(module, retrofitProvider.get())
    }

    companion object {
        fun create(module: TermsServiceApiTargetModule, retrofitProvider: Provider<Retrofit>):
                TermsServiceApiTargetModule_ProvideApiTargetFactory =
                TermsServiceApiTargetModule_ProvideApiTargetFactory(module, retrofitProvider)

        /**
         * Gives the same result as get() for a given Retrofit, without a factory instance.
         */
        fun provideApiTarget(module: TermsServiceApiTargetModule, retrofit: Retrofit):
                TermsApiTarget {
            val instance = module.provideApiTarget(retrofit)
            return instance
        }
    }
}
