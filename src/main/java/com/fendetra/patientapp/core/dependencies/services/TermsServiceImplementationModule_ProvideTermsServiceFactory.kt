/*
 * Builds a TermsService by resolving the log service, the REST request service and the
 * TermsApiTarget, then passing them through the companion provideTermsService to
 * TermsServiceImplementationModule.provideTermsService. create only stores the providers. get()
 * does the resolving on every call, so each call yields a new TermsServiceImpl with its own
 * logger.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.TermsApiTarget
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.TermsService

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
class TermsServiceImplementationModule_ProvideTermsServiceFactory(
    private val module: TermsServiceImplementationModule,
    private val clientLogServiceProvider: Provider<ClientLogService>,
    private val restRequestServiceProvider: Provider<RestRequestService>,
    private val targetProvider: Provider<TermsApiTarget>
) : Factory<TermsService> {
    /**
     * Providers are called in this order: log service, REST service, target. A failing provider
     * stops the call before the module runs, and nothing is kept for the next call.
     */
    override fun `get`(): TermsService {
        return provideTermsService(module, clientLogServiceProvider.get(),
                restRequestServiceProvider.get(), targetProvider.get())
    }

    companion object {
        fun create(module: TermsServiceImplementationModule,
                clientLogServiceProvider: Provider<ClientLogService>,
                restRequestServiceProvider: Provider<RestRequestService>,
                targetProvider: Provider<TermsApiTarget>):
                TermsServiceImplementationModule_ProvideTermsServiceFactory =
                TermsServiceImplementationModule_ProvideTermsServiceFactory(module,
                clientLogServiceProvider, restRequestServiceProvider, targetProvider)

        /**
         * Forwards already resolved arguments to the module and returns its result unchanged.
         */
        fun provideTermsService(module: TermsServiceImplementationModule,
                clientLogService: ClientLogService, restRequestService: RestRequestService,
                target: TermsApiTarget): TermsService {
            val instance = module.provideTermsService(clientLogService, restRequestService, target)
            return instance
        }
    }
}
