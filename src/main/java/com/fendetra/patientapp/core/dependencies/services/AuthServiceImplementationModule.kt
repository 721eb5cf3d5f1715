/*
 * Provides the Auth0 API wrapper and AuthServiceImpl as singletons. Auth0Api takes AuthService and
 * RestRequestService only as providers wrapped in Kotlin lazy, so they are resolved on first use,
 * while AuthServiceImpl takes Auth0Api directly.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.redux.api.Auth0Api
import com.fendetra.patientapp.core.redux.api.target.Auth0ApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.impl.AuthServiceImpl
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import javax.inject.Singleton

@Module
class AuthServiceImplementationModule {

    /**
     * The logger is tagged "Auth0Api", and the client id is read once from EnvironmentConfig when
     * this provider runs.
     */
    @Provides
    @Singleton
    fun provideAuth0Api(
        target: Auth0ApiTarget,
        lazyAuthService: Provider<AuthService>,
        lazyRestRequestService: Provider<RestRequestService>,
        clientLogService: ClientLogService,
        environmentConfig: EnvironmentConfig,
    ): Auth0Api =
        Auth0Api(
            lazyAuthService = lazy { lazyAuthService.get() },
            lazyRestRequestService = lazy { lazyRestRequestService.get() },
            target = target,
            logger = clientLogService
                .logger("Auth0Api"),
            auth0ClientId = environmentConfig.auth0ClientId,
        )

    /**
     * Returns the concrete AuthServiceImpl; all three dependencies are resolved before
     * construction, so RestRequestService and PersistenceService must not need AuthServiceImpl
     * while being built.
     */
    @Provides
    @Singleton
    fun provideAuthServiceImpl(
        auth0Api: Auth0Api,
        restRequestService: RestRequestService,
        persistenceService: PersistenceService,
    ): AuthServiceImpl =
        AuthServiceImpl(
            auth0Api = auth0Api,
            restRequestService = restRequestService,
            persistenceService = persistenceService,
        )
}
