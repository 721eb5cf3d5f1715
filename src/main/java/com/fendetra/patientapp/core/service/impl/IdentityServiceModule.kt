package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.IdentityService

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class IdentityServiceModule {


    /*
        Provides a single instance of the IdentityService, so that the same instance (i.e. state)
        is used wherever an IdentityService is injected.
     */
    @Provides
    @Singleton
    fun identityService(authService: AuthService, logger: LogCatLogger): IdentityService {
        // Delegates to the facade's own singleton, so the same instance is shared even outside
        // this component.
        return IdentityServiceFacade.getInstance(authService, logger)
    }

}
