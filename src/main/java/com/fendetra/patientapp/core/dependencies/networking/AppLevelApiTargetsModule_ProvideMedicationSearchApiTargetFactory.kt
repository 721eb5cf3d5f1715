package com.fendetra.patientapp.core.dependencies.networking

import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

class AppLevelApiTargetsModule_ProvideMedicationSearchApiTargetFactory(module: AppLevelApiTargetsModule?, retrofitProvider: Provider<Retrofit>) : Factory<Any?> {
    @JvmField val retrofitProvider: Provider<Retrofit> = retrofitProvider
    @JvmField val module: AppLevelApiTargetsModule? = module

    /**
     * Asks the provider for Retrofit and calls the module on every get(); nothing here caches the
     * result.
     */
    override fun get(): Any {
        // A null module throws here on get(), not when the factory is built.
        val instance = module!!.provideMedicationSearchApiTarget(retrofitProvider.get())
        return instance
    }

}
