/*
 * Binds the analytics pipeline. provideAnalyticsService builds one AnalyticsServiceImpl for the
 * singleton scope, fed by an install id Single and the Single<ClientInfo> that analyticsClientInfo
 * produces. That Single reads the advertising id on an IO thread and falls back to a fixed id
 * string when the lookup fails. It then combines the id with the ExtendedInfo from extendedInfo
 * into a built ClientInfo. The Singles are cold, so no lookup happens until something subscribes.
 */
package com.fendetra.patientapp.core.dependencies.services

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.fendetra.patientapp.core.BuildConfig
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.metrics.ClientInfoBuilder
import com.fendetra.patientapp.core.metrics.ExtendedInfo
import com.fendetra.patientapp.core.metrics.ExtendedInfoBuilder
import com.fendetra.patientapp.core.metrics.MetricsService
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.FeatureFlagService
import com.fendetra.patientapp.core.service.PersistenceService
import com.fendetra.patientapp.core.service.impl.AnalyticsServiceImpl

import dagger.Module
import dagger.Provides

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Singleton

@Module
class AnalyticsServiceModule {
    /**
     * With singleton scope, the component builds this once and reuses it. The installId and
     * clientInfo Singles are passed through unsubscribed.
     */
    @Singleton
    @Provides
    fun provideAnalyticsService(
        metricsService: MetricsService,
        persistenceService: PersistenceService,
        clientLogService: ClientLogService,
        appsFlyerService: AppsFlyerService,
        featureFlagService: FeatureFlagService,
        installId: Single<String>,
        clientInfo: Single<ClientInfo>
    ): AnalyticsService {
        // Events go to AppsFlyer only in the "standard" build flavor; every other flavor gets false.
        return AnalyticsServiceImpl(
            metricsService = metricsService,
            persistenceService = persistenceService,
            appsFlyerService = appsFlyerService,
            featureFlagService = featureFlagService,
            installId = installId,
            clientInfo = clientInfo,
            shouldEmitToAppsFlyer = "standard" == BuildConfig.FLAVOR
        )
    }

    /**
     * Unscoped, so each injection returns a new Single, and each subscription to it repeats the
     * advertising id lookup.
     */
    @Provides
    fun analyticsClientInfo(
        clientLogService: ClientLogService,
        context: Context,
        extendedInfo: ExtendedInfo
    ): Single<ClientInfo> {
        // fromCallable defers the blocking getAdvertisingIdInfo call until subscription and turns
        // any thrown exception into an error signal. onErrorReturn catches that signal, logs the
        // message, and emits the constant id, so the Single never fails for this reason.
        val adIdObservable = Single.fromCallable {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        }
            .onErrorReturn { throwable ->
                clientLogService.logger("AdvertisingIdClient").info(
                    "Error getting AdvertisingIdInfo",
                    mapOf("error" to throwable.localizedMessage))

                "00000000-0000-0000-0000-000000000000"
            }
            // get Advertising IDs in IO Thread
            .subscribeOn(Schedulers.io())

        // Maps the id into a ClientInfoBuilder and then builds it. Because no observeOn follows,
        // both maps run on the IO thread chosen by subscribeOn.
        return adIdObservable
            .map {
                ClientInfoBuilder(
                    advertisingIdClientInfoId = it,
                    extendedInfo = extendedInfo)
            }
            .map { it.build() }
    }

    /**
     * Unscoped, so every injection of ExtendedInfo runs ExtendedInfoBuilder(context).build()
     * again.
     */
    @Provides
    fun extendedInfo(
        context: Context
    ): ExtendedInfo = ExtendedInfoBuilder(context)
        .build()
}
