/*
 * Builds a ProfileService by resolving all five of its dependencies, including a finished
 * ProfileApi, and passing them to ProfileServiceImplementationModule.provideProfileService. get()
 * resolves each provider in constructor order on every call and hands the values to the companion
 * provideProfileService, which only forwards them to the module. create is a plain constructor
 * call with the same six arguments.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.ProfileApi
import com.fendetra.patientapp.core.redux.api.target.ProfileApiTarget
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.ProfileService
import com.fendetra.patientapp.core.service.RestRequestService

import dagger.internal.Factory

import javax.inject.Provider

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized",
    "nullness:argument.type.incompatible",
    "nullness:return.type.incompatible",
    "nullness:assignment.type.incompatible"
)
class ProfileServiceImplementationModule_ProvideProfileServiceFactory(
    private val module: ProfileServiceImplementationModule,
    private val restRequestServiceProvider: Provider<RestRequestService>,
    private val identityServiceProvider: Provider<IdentityService>,
    private val profileApiProvider: Provider<ProfileApi>,
    private val targetProvider: Provider<ProfileApiTarget>,
    private val clientLogServiceProvider: Provider<ClientLogService>
) : Factory<ProfileService> {
    /**
     * Unlike the ProfileApi factory, this resolves every dependency before the module is called,
     * so a ProfileApi is built first. That works because building a ProfileApi only receives a
     * ProfileService provider and does not call it. A failure in any provider's get() propagates
     * out before the module runs.
     */
    override fun `get`(): ProfileService {
        return provideProfileService(
            module, restRequestServiceProvider.get(), identityServiceProvider.get(),
            profileApiProvider.get(), targetProvider.get(),
            clientLogServiceProvider.get()
        )
    }

    companion object {
        fun create(
            module: ProfileServiceImplementationModule,
            restRequestServiceProvider: Provider<RestRequestService>,
            identityServiceProvider: Provider<IdentityService>,
            profileApiProvider: Provider<ProfileApi>,
            targetProvider: Provider<ProfileApiTarget>,
            clientLogServiceProvider: Provider<ClientLogService>
        ): ProfileServiceImplementationModule_ProvideProfileServiceFactory =
                ProfileServiceImplementationModule_ProvideProfileServiceFactory(
            module,
            restRequestServiceProvider,
            identityServiceProvider,
            profileApiProvider,
            targetProvider,
            clientLogServiceProvider
        )

        /**
         * Usable without a factory instance. It returns whatever the module method returns, with
         * no checks or caching.
         */
        fun provideProfileService(
            module: ProfileServiceImplementationModule,
            restRequestService: RestRequestService,
            identityService: IdentityService,
            profileApi: ProfileApi,
            target: ProfileApiTarget,
            clientLogService: ClientLogService
        ): ProfileService {
            val instance =
                    module.provideProfileService(restRequestService, identityService, profileApi, target, clientLogService)
            return instance
        }
    }
}
