/*
 * A Dagger module that turns the injected Retrofit into an implementation of the eligibility API
 * interface.
 */
package com.fendetra.patientapp.core.network.target

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

@Module
class EligibilityApiModule {
    /**
     * Each call creates a new proxy.
     */
    @Provides
    fun checkEligibilityApiTarget(retrofit: Retrofit): EligibilityApiTarget =
        retrofit.create(EligibilityApiTarget::class.java)
}
