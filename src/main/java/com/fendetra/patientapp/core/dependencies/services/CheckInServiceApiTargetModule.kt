/*
 * Turns the injected Retrofit instance into a proxy implementing CheckInApiTarget, so its
 * endpoints use that instance's base URL, client and converters.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.network.target.CheckInApiTarget
import retrofit2.Retrofit

class CheckInServiceApiTargetModule {
    fun provideApiTarget(retrofit: Retrofit): CheckInApiTarget {
        return retrofit.create(CheckInApiTarget::class.java)
    }
}
