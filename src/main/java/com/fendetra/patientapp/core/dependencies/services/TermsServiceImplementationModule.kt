/*
 * Builds TermsServiceImpl from a logger, the REST request service and the Terms API target. The
 * binding has no scope annotation.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.redux.api.target.TermsApiTarget
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.TermsService
import com.fendetra.patientapp.core.service.impl.TermsServiceImpl

import dagger.Module
import dagger.Provides

@Module
class TermsServiceImplementationModule {
    /**
     * TermsService::class.java.simpleName gives the string TermsService, so log entries carry the
     * interface name rather than TermsServiceImpl.
     */
    @Provides
    fun provideTermsService(
        clientLogService: ClientLogService,
        restRequestService: RestRequestService,
        target: TermsApiTarget,
    ): TermsService = TermsServiceImpl(
        logger = clientLogService.logger(TermsService::class.java.simpleName),
        restRequestService = restRequestService,
        target = target
    )
}
