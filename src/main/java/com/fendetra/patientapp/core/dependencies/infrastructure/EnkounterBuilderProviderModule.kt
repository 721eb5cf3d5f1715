/*
 * Dagger module binding EnkounterBuilderFactory to a new EnkounterBuilderFactoryImpl; the provider
 * has no scope, so each request gets a new one.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure

import dagger.Module
import dagger.Provides

@Module
class EnkounterBuilderProviderModule {
    @Provides
    fun provideEnkounterBuilderFactory(): EnkounterBuilderFactory = EnkounterBuilderFactoryImpl()
}
