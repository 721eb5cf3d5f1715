/*
 * Turns two differently qualified Retrofit instances into ProviderApiTarget implementations, one
 * per @Named qualifier, through Retrofit.create.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.ProviderApiTarget

import dagger.Module
import dagger.Provides

import javax.inject.Named

import retrofit2.Retrofit

@Module
class ProviderProfileServiceApiTargetModule {
    @Provides
    fun provideReduxApiTarget(
        @Named(
            "ReduxProvider"
        )
        retrofit: Retrofit
    ): ProviderApiTarget = retrofit.create(ProviderApiTarget::class.java)

    /**
     * Builds the same interface as above, but from the Retrofit bound under the StandaloneProvider
     * name.
     */
    @Provides
    fun provideStandaloneApiTarget(
        @Named(
            "StandaloneProvider"
        )
        retrofit: Retrofit
    ): ProviderApiTarget = retrofit.create(ProviderApiTarget::class.java)
}
