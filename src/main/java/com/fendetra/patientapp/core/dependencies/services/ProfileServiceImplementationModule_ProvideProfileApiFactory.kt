/*
 * Builds a ProfileApi by resolving the target and the log service and passing three service
 * providers, still unresolved, to ProfileServiceImplementationModule.provideProfileApi. The class
 * holds one provider per module parameter. get() resolves the values it needs on each call and
 * hands everything to the companion provideProfileApi, which only delegates to the module
 * instance. create builds the factory from the same providers.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.ProfileApi
import com.fendetra.patientapp.core.redux.api.target.ProfileApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ClientLogService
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
/**
 * Keeps no instance between calls, so every get() asks the module again. Any sharing of a single
 * ProfileApi depends on how the graph wraps this factory.
 */
class ProfileServiceImplementationModule_ProvideProfileApiFactory(
    private val module: ProfileServiceImplementationModule,
    private val targetProvider: Provider<ProfileApiTarget>,
    private val lazyProfileServiceProvider: Provider<ProfileService>,
    private val lazyAuthServiceProvider: Provider<AuthService>,
    private val lazyRestRequestServiceProvider: Provider<RestRequestService>,
    private val clientLogServiceProvider: Provider<ClientLogService>
) : Factory<ProfileApi> {
    /**
     * Only the target and log service providers are called here, in that order. The ProfileService
     * provider is passed on as it is. The ProfileService factory calls get() on its ProfileApi
     * provider, so resolving the ProfileService provider here as well would make each construction
     * start the other.
     */
    override fun `get`(): ProfileApi {
        // The lazy services are handed over as providers and resolved on first use
        return provideProfileApi(
            module, targetProvider.get(), lazyProfileServiceProvider,
            lazyAuthServiceProvider, lazyRestRequestServiceProvider,
            clientLogServiceProvider.get()
        )
    }

    companion object {
        fun create(
            module: ProfileServiceImplementationModule,
            targetProvider: Provider<ProfileApiTarget>,
            lazyProfileServiceProvider: Provider<ProfileService>,
            lazyAuthServiceProvider: Provider<AuthService>,
            lazyRestRequestServiceProvider: Provider<RestRequestService>,
            clientLogServiceProvider: Provider<ClientLogService>
        ): ProfileServiceImplementationModule_ProvideProfileApiFactory =
                ProfileServiceImplementationModule_ProvideProfileApiFactory(
            module,
            targetProvider,
            lazyProfileServiceProvider,
            lazyAuthServiceProvider,
            lazyRestRequestServiceProvider,
            clientLogServiceProvider
        )

        fun provideProfileApi(
            module: ProfileServiceImplementationModule,
            target: ProfileApiTarget,
            lazyProfileService: Provider<ProfileService>,
            lazyAuthService: Provider<AuthService>,
            lazyRestRequestService: Provider<RestRequestService>,
            clientLogService: ClientLogService
        ): ProfileApi {
            val instance =
                    module.provideProfileApi(target, lazyProfileService, lazyAuthService, lazyRestRequestService, clientLogService)
            return instance
        }
    }
}
