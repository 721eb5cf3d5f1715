/*
 * A Dagger module that turns the injected Retrofit into an implementation of the plan API
 * interface.
 */
package com.fendetra.patientapp.core.network.target

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class DtcPlanApiTargetModule {
    /**
     * Each call creates a new proxy.
     */
    @Provides
    fun provideDtcPlanApiTarget(retrofit: Retrofit): DtcPlanApiTarget =
        retrofit.create(DtcPlanApiTarget::class.java)
}
