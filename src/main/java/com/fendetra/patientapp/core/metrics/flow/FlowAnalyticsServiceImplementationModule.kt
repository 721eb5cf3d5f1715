/*
 * Assembles the analytics service from the injected dependencies. The account id stream comes from
 * IdentityService.accountIdChanges, so dimensions follow sign-in changes. Session id, install id,
 * endpoint, metadata config and logger pass straight through to FlowAnalyticsService.build, which
 * keeps the default computation scheduler for batching.
 */
package com.fendetra.patientapp.core.metrics.flow

import com.fendetra.patientapp.core.android.LogCatLogger
import com.fendetra.patientapp.core.config.LoggingMetadataConfig
import com.fendetra.patientapp.core.service.IdentityService
import io.reactivex.Single

class FlowAnalyticsServiceImplementationModule {
    fun provideFlowAnalyticsService(sessionId: String,
                                    installId: Single<String>,
                                    identityService: IdentityService,
                                    target: FlowAnalyticsApiTarget,
                                    loggingMetadataConfig: LoggingMetadataConfig,
                                    logger: LogCatLogger): FlowAnalyticsService {
        return FlowAnalyticsService.build(
                target,
                sessionId,
                installId,
                identityService.accountIdChanges,
                loggingMetadataConfig,
                logger
        )
    }
}
