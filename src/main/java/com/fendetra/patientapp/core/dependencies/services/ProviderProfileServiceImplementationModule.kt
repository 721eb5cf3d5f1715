/*
 * Binds ProviderApi and ProviderProfileService, two objects that need each other.
 * ProviderProfileServiceImpl takes a finished ProviderApi, while ProviderApi receives the profile,
 * auth and REST services only as providers wrapped in lazy delegates. Both bindings are marked
 * @PerApp.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.injection.PerApp
import com.fendetra.patientapp.core.redux.api.ProviderApi
import com.fendetra.patientapp.core.redux.api.target.ProviderApiTarget
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.impl.ProviderProfileServiceImpl

import dagger.Module
import dagger.Provides

import javax.inject.Provider

@Module
class ProviderProfileServiceImplementationModule {
    /**
     * With SYNCHRONIZED mode, if several threads read one of these services at once, the
     * provider's get() runs only once and every thread sees the same value. Later reads skip the
     * provider. The logger is named with the fixed string ProviderApi.
     */
    @Provides
    @PerApp
    fun provideProviderApi(
        target: ProviderApiTarget,
        lazyProviderProfileService: Provider<ProviderProfileService>,
        lazyAuthService: Provider<AuthService>,
        lazyRestRequestService: Provider<RestRequestService>,
        clientLogService: ClientLogService
    ) = ProviderApi(
            target = target,
            // Services are only resolved when first used
            lazyProviderProfileService = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { lazyProviderProfileService.get() },
            lazyAuthService = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { lazyAuthService.get() },
            lazyRestRequestService = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { lazyRestRequestService.get() },
            logger = clientLogService.logger("ProviderApi")
    )

    /**
     * Takes a finished ProviderApi, so this side of the cycle is built eagerly. The lazy wrappers
     * above put off the return trip to ProviderProfileService until a wrapped value is first read.
     */
    @Provides
    @PerApp
    fun provideProviderProfileService(
        attachmentService: AttachmentService,
        featureFlagService: FeatureFlagService,
        providerApi: ProviderApi,
    ): ProviderProfileService = ProviderProfileServiceImpl(
        attachmentService = attachmentService,
        featureFlagService = featureFlagService,
        providerApi = providerApi
    )
}
