/*
 * Creates EncounterApiTarget proxies from a Retrofit instance. Both methods share one body, so the
 * legacy target can differ from the regular one only through the Retrofit passed to it.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.EncounterApiTarget
import retrofit2.Retrofit

class EncounterServiceApiTargetModule {
    fun provideLegacyApiTarget(retrofit: Retrofit): EncounterApiTarget {
        return retrofit.create(EncounterApiTarget::class.java)
    }

    fun provideApiTarget(retrofit: Retrofit): EncounterApiTarget {
        return retrofit.create(EncounterApiTarget::class.java)
    }
}
