/*
 * Dagger Factory for the medical history API target. The optional module and a Retrofit provider
 * are stored when the factory is built. Each get call then takes a Retrofit from the provider and
 * passes it to AppLevelApiTargetsModule.provideMedicalHistoryApiTarget.
 */
package com.fendetra.patientapp.core.dependencies.networking

import com.fendetra.patientapp.core.network.target.MedicalHistoryApiTarget
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

class AppLevelApiTargetsModule_ProvideMedicalHistoryApiTargetFactory(module: AppLevelApiTargetsModule?, retrofitProvider: Provider<Retrofit>) : Factory<MedicalHistoryApiTarget> {
    @JvmField val retrofitProvider: Provider<Retrofit> = retrofitProvider
    @JvmField val module: AppLevelApiTargetsModule? = module

    override fun get(): MedicalHistoryApiTarget {
        // With a null module, the !! throws NullPointerException here, on the first get call, not
        // in the constructor or in create.
        val instance = module!!.provideMedicalHistoryApiTarget(retrofitProvider.get())
        return instance
    }

    companion object {
        @JvmStatic
        fun create(
            module: AppLevelApiTargetsModule?,
            retrofitProvider: Provider<Retrofit>
        ): AppLevelApiTargetsModule_ProvideMedicalHistoryApiTargetFactory = AppLevelApiTargetsModule_ProvideMedicalHistoryApiTargetFactory(module, retrofitProvider)
    }
}
