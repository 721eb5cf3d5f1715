/*
 * Supplies SubscriptionApiTarget by resolving Retrofit and passing it through the companion
 * provideSubscriptionApiTarget to SubscriptionApiTargetModule, whose method calls retrofit.create.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.network.target.SubscriptionApiTarget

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
class SubscriptionApiTargetModule_ProvideSubscriptionApiTargetFactory(
    private val module: SubscriptionApiTargetModule,
    private val retrofitProvider: Provider<Retrofit>
) : Factory<SubscriptionApiTarget> {
    override fun `get`(): SubscriptionApiTarget {
        return provideSubscriptionApiTarget(module, retrofitProvider.get())
    }

    companion object {
        /**
         * Stores the providers only; Retrofit is not resolved until get().
         */
        fun create(module: SubscriptionApiTargetModule, retrofitProvider: Provider<Retrofit>):
                SubscriptionApiTargetModule_ProvideSubscriptionApiTargetFactory =
                SubscriptionApiTargetModule_ProvideSubscriptionApiTargetFactory(module,
                retrofitProvider)

        /**
         * Takes an already resolved Retrofit, so it bypasses the provider.
         */
        fun provideSubscriptionApiTarget(module: SubscriptionApiTargetModule, retrofit: Retrofit):
                SubscriptionApiTarget {
            val instance = module.provideSubscriptionApiTarget(retrofit)
            return instance
        }
    }
}
