/*
 * Builds AttachmentApi from the named authed AttachmentApiTarget, a logger tagged AttachmentApi,
 * and three services received as Providers. Each Provider is wrapped in a Function0 adapter and
 * then in a synchronized Kotlin lazy. As a result, each service is fetched on first use, at most
 * once per AttachmentApi, and never during construction.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.AttachmentApi
import com.fendetra.patientapp.core.redux.api.target.AttachmentApiTarget
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.AuthService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.RestRequestService

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Provider

@Module
class AttachmentServiceImplementationModule {
    /**
     * Because the services arrive as Providers and are read lazily, AttachmentApi can be created
     * before AttachmentService, AuthService or RestRequestService exist. SYNCHRONIZED makes
     * concurrent first reads share a single fetched instance.
     */
    @Provides
    fun provideAttachmentApi(
        @Named("reduxAttachmentServiceAuthedApiTarget")
        target: AttachmentApiTarget,
        lazyAttachmentService: Provider<AttachmentService>,
        lazyAuthService: Provider<AuthService>,
        lazyRestRequestService: Provider<RestRequestService>,
        clientLogService: ClientLogService
    ): AttachmentApi = AttachmentApi(
        target = target,
        lazyAttachmentService = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            LazyAttachmentServiceFunction(lazyAttachmentService)),
        lazyAuthService = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            LazyAuthServiceFunction(lazyAuthService)),
        lazyRestRequestService = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            LazyRestRequestServiceFunction(lazyRestRequestService)),
        logger = clientLogService.logger("AttachmentApi")
    )
}
