/*
 * Factory for AttachmentApi. It keeps the module, the target Provider, three service Providers and
 * the log service Provider. get resolves only the target and the log service; the three service
 * Providers go through unresolved, so the module can wrap them in lazy delegates. create builds
 * the factory from all six arguments.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.AttachmentApi
import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.RestRequestService

import dagger.internal.Factory

import javax.inject.Provider

/**
 * The lazy-prefixed fields are Providers, not resolved services. Their get is called only later,
 * inside the lazy delegates built by the module.
 */
class AttachmentServiceImplementationModule_ProvideAttachmentApiFactory(
        val module: AttachmentServiceImplementationModule,
        val targetProvider: Provider<AttachmentApiTarget>,
        val lazyAttachmentServiceProvider: Provider<AttachmentService>,
        val lazyAuthServiceProvider: Provider<AuthService>,
        val lazyRestRequestServiceProvider: Provider<RestRequestService>,
        val clientLogServiceProvider: Provider<ClientLogService>
) : Factory<AttachmentApi> {
    /**
     * Passing the service Providers rather than calling get on them keeps those services from
     * being built when AttachmentApi is.
     */
    override fun `get`(): AttachmentApi = provideAttachmentApi(module, targetProvider.`get`(),
            lazyAttachmentServiceProvider, lazyAuthServiceProvider, lazyRestRequestServiceProvider,
            clientLogServiceProvider.`get`())

    companion object {
        @JvmStatic
        fun create(
            module: AttachmentServiceImplementationModule,
            targetProvider: Provider<AttachmentApiTarget>,
            lazyAttachmentServiceProvider: Provider<AttachmentService>,
            lazyAuthServiceProvider: Provider<AuthService>,
            lazyRestRequestServiceProvider: Provider<RestRequestService>,
            clientLogServiceProvider: Provider<ClientLogService>
        ): AttachmentServiceImplementationModule_ProvideAttachmentApiFactory = AttachmentServiceImplementationModule_ProvideAttachmentApiFactory(module, targetProvider, lazyAttachmentServiceProvider, lazyAuthServiceProvider, lazyRestRequestServiceProvider, clientLogServiceProvider)

        // Takes the resolved target and log service but unresolved Providers for the three
        // services, matching the module method's signature.
        fun provideAttachmentApi(
            instance: AttachmentServiceImplementationModule,
            target: AttachmentApiTarget,
            lazyAttachmentService: Provider<AttachmentService>,
            lazyAuthService: Provider<AuthService>,
            lazyRestRequestService: Provider<RestRequestService>,
            clientLogService: ClientLogService
        ): AttachmentApi =
                instance.provideAttachmentApi(target,
                lazyAttachmentService,
                lazyAuthService,
                lazyRestRequestService, clientLogService)
    }
}
