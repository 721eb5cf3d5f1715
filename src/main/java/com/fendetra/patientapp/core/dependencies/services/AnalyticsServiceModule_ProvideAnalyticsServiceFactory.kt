/*
 * Factory for the AnalyticsService binding. It holds the module plus seven Providers, one per
 * parameter of provideAnalyticsService. get calls each Provider once, in declaration order, and
 * passes the results through the static provideAnalyticsService helper to the module method. The
 * factory itself caches nothing, so every get call reaches the module method again.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.PersistenceService

import dagger.internal.Factory

import io.reactivex.Single

import javax.inject.Provider

/**
 * installIdProvider and clientInfoProvider yield Single values, so get hands over unsubscribed
 * streams, not resolved ids or client data.
 */
class AnalyticsServiceModule_ProvideAnalyticsServiceFactory(
        val module: AnalyticsServiceModule,
        val metricsServiceProvider: Provider<MetricsService>,
        val persistenceServiceProvider: Provider<PersistenceService>,
        val clientLogServiceProvider: Provider<ClientLogService>,
        val appsFlyerServiceProvider: Provider<AppsFlyerService>,
        val featureFlagServiceProvider: Provider<FeatureFlagService>,
        val installIdProvider: Provider<Single<String>>,
        val clientInfoProvider: Provider<Single<ClientInfo>>
) : Factory<AnalyticsService> {
    /**
     * Every Provider.get runs before the module method. A failure in any dependency therefore
     * throws from get before AnalyticsServiceImpl is constructed.
     */
    override fun `get`(): AnalyticsService = provideAnalyticsService(module,
            metricsServiceProvider.`get`(), persistenceServiceProvider.`get`(),
            clientLogServiceProvider.`get`(), appsFlyerServiceProvider.`get`(),
            featureFlagServiceProvider.`get`(), installIdProvider.`get`(), clientInfoProvider.`get`())

    companion object {
        @JvmStatic
        fun create(
            module: AnalyticsServiceModule,
            metricsServiceProvider: Provider<MetricsService>,
            persistenceServiceProvider: Provider<PersistenceService>,
            clientLogServiceProvider: Provider<ClientLogService>,
            appsFlyerServiceProvider: Provider<AppsFlyerService>,
            featureFlagServiceProvider: Provider<FeatureFlagService>,
            installIdProvider: Provider<Single<String>>,
            clientInfoProvider: Provider<Single<ClientInfo>>
        ): AnalyticsServiceModule_ProvideAnalyticsServiceFactory =
                AnalyticsServiceModule_ProvideAnalyticsServiceFactory(module, metricsServiceProvider,
                persistenceServiceProvider, clientLogServiceProvider, appsFlyerServiceProvider,
                featureFlagServiceProvider, installIdProvider, clientInfoProvider)

        // Forwards resolved values to the module method in the same order, with the two Single
        // arguments passed exactly as received.
        fun provideAnalyticsService(
            instance: AnalyticsServiceModule,
            metricsService: MetricsService,
            persistenceService: PersistenceService,
            clientLogService: ClientLogService,
            appsFlyerService: AppsFlyerService,
            featureFlagService: FeatureFlagService,
            installIdProvider: Single<String>,
            clientInfoProvider: Single<ClientInfo>
        ): AnalyticsService =
                instance.provideAnalyticsService(metricsService,
                persistenceService, clientLogService, appsFlyerService, featureFlagService,
                installIdProvider, clientInfoProvider)
    }
}
