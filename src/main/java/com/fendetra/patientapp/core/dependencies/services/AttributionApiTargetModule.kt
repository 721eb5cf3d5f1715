/*
 * Exposes AttributionApiTarget as one shared Retrofit proxy built from the injected Retrofit, so
 * it inherits that instance's base URL, client and converters.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.network.target.AttributionApiTarget
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class AttributionApiTargetModule {

    @Provides
    @Singleton
    fun provideAttributionApiTarget(retrofit: Retrofit): AttributionApiTarget =
        retrofit.create(AttributionApiTarget::class.java)

}
