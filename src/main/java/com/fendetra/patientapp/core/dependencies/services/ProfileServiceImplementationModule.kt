/*
 * Wires ProfileApi and ProfileService, which depend on each other. ProfileService takes a built
 * ProfileApi, while ProfileApi receives ProfileService, AuthService and RestRequestService as
 * Providers wrapped in synchronized lazy delegates. Both take the same ProfileApiTarget type, and
 * each gets a logger named after itself from the ClientLogService.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.ProfileApi
import com.fendetra.patientapp.core.redux.api.target.ProfileApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.impl.ProfileServiceImpl

import javax.inject.Provider

class ProfileServiceImplementationModule {
    /**
     * ProfileService needs ProfileApi, so the services stay Providers, each resolved once on first use.
     */
    fun provideProfileApi(
        target: ProfileApiTarget,
        lazyProfileService: Provider<ProfileService>,
        lazyAuthService: Provider<AuthService>,
        lazyRestRequestService: Provider<RestRequestService>,
        clientLogService: ClientLogService
    ): ProfileApi = ProfileApi(
        target = target,
        lazyProfileService = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { lazyProfileService.get() },
        lazyAuthService = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { lazyAuthService.get() },
        lazyRestRequestService = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { lazyRestRequestService.get() },
        logger = clientLogService.logger("ProfileApi")
    )

    /**
     * Needs a finished ProfileApi, so ProfileApi must be built first. That works because
     * provideProfileApi only wraps its ProfileService provider in a lazy block and does not call
     * get() while building. Each call returns a new ProfileServiceImpl.
     */
    fun provideProfileService(
        restRequestService: RestRequestService,
        identityService: IdentityService,
        profileApi: ProfileApi,
        target: ProfileApiTarget,
        clientLogService: ClientLogService
    ): ProfileService = ProfileServiceImpl(
        identityService = identityService,
        profileApi = profileApi,
        restRequestService = restRequestService,
        target = target,
        logger = clientLogService.logger("ProfileService")
    )
}
