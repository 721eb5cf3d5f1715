/*
 * Provides a DefaultOpenTokSessionBuilder built from the environment's tokBoxApiKey and
 * tokBoxApiKeyH264, in that order; the return type is inferred as that concrete class.
 */
package com.fendetra.patientapp.core.dependencies.infrastructure

import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.service.impl.opentok.DefaultOpenTokSessionBuilder

import dagger.Module
import dagger.Provides

@Module
class OpenTokModule {
    @Provides
    fun provideOpenTokSessionBuilder(
        environmentConfig: EnvironmentConfig
    ) = DefaultOpenTokSessionBuilder(
        environmentConfig.tokBoxApiKey,
        environmentConfig.tokBoxApiKeyH264
    )
}
