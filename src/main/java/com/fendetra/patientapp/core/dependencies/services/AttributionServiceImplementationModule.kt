/*
 * Binds AttributionService to AttributionServiceImpl, built from the attribution Retrofit target
 * and the identity service.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.network.target.AttributionApiTarget
import com.fendetra.patientapp.core.service.AttributionService
import com.fendetra.patientapp.core.service.AttributionServiceImpl
import com.fendetra.patientapp.core.service.IdentityService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AttributionServiceImplementationModule {

    /**
     * Internal, so only code in the same Kotlin module can call it; the subscriptionApi parameter
     * carries the AttributionApiTarget into the api argument.
     */
    @Provides
    @Singleton
    internal fun attributionService(
        subscriptionApi: AttributionApiTarget,
        identityService: IdentityService,
    ): AttributionService =
        AttributionServiceImpl(
            api = subscriptionApi,
            identityService = identityService,
        )
    
}
