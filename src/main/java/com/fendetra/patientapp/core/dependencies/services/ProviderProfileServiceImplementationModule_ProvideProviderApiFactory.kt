/*
 * Creates ProviderApi instances by resolving the ProviderApiTarget and ClientLogService and
 * handing the three service providers, unresolved, to
 * ProviderProfileServiceImplementationModule.provideProviderApi, which wraps them in lazy
 * delegates. The class stores one provider per module parameter. get() is the path used at runtime
 * and create is the construction path, while the companion provideProviderApi makes the same call
 * with already resolved arguments.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.ProviderApi
import com.fendetra.patientapp.core.redux.api.target.ProviderApiTarget
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.ProviderProfileService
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
class ProviderProfileServiceImplementationModule_ProvideProviderApiFactory(
    private val module: ProviderProfileServiceImplementationModule,
    private val targetProvider: Provider<ProviderApiTarget>,
    private val lazyProviderProfileServiceProvider: Provider<ProviderProfileService>,
    private val lazyAuthServiceProvider: Provider<AuthService>,
    private val lazyRestRequestServiceProvider: Provider<RestRequestService>,
    private val clientLogServiceProvider: Provider<ClientLogService>
) : Factory<ProviderApi> {
    /**
     * The target is resolved before the log service, matching argument order. The
     * ProviderProfileService provider stays unresolved because its own factory calls get() on the
     * ProviderApi provider. Resolving it here would make each build start the other.
     */
    override fun `get`(): ProviderApi {
        // The lazy services are handed over as providers and resolved on first use
        return provideProviderApi(
            module, targetProvider.get(), lazyProviderProfileServiceProvider,
            lazyAuthServiceProvider, lazyRestRequestServiceProvider,
            clientLogServiceProvider.get()
        )
    }

    companion object {
        fun create(
            module: ProviderProfileServiceImplementationModule,
            targetProvider: Provider<ProviderApiTarget>,
            lazyProviderProfileServiceProvider: Provider<ProviderProfileService>,
            lazyAuthServiceProvider: Provider<AuthService>,
            lazyRestRequestServiceProvider: Provider<RestRequestService>,
            clientLogServiceProvider: Provider<ClientLogService>
        ): ProviderProfileServiceImplementationModule_ProvideProviderApiFactory =
                ProviderProfileServiceImplementationModule_ProvideProviderApiFactory(
            module,
            targetProvider,
            lazyProviderProfileServiceProvider,
            lazyAuthServiceProvider,
            lazyRestRequestServiceProvider,
            clientLogServiceProvider
        )

        /**
         * Returns the module's result unchanged. The ClientLogService passed here is used only to
         * create a logger named ProviderApi.
         */
        fun provideProviderApi(
            module: ProviderProfileServiceImplementationModule,
            target: ProviderApiTarget,
            lazyProviderProfileService: Provider<ProviderProfileService>,
            lazyAuthService: Provider<AuthService>,
            lazyRestRequestService: Provider<RestRequestService>,
            clientLogService: ClientLogService
        ): ProviderApi {
            val instance =
                    module.provideProviderApi(target, lazyProviderProfileService, lazyAuthService, lazyRestRequestService, clientLogService)
            return instance
        }
    }
}
