/*
 * Factory that lets the graph obtain a Single<ClientInfo> from
 * AnalyticsServiceModule.analyticsClientInfo. get draws the log service, Context and ExtendedInfo
 * from their Providers and routes them through the static analyticsClientInfo helper to the module
 * method. create builds the factory from the module and the three Providers.
 */
package com.fendetra.patientapp.core.dependencies.services

import android.content.Context

import com.fendetra.patientapp.core.metrics.ClientInfo
import com.fendetra.patientapp.core.metrics.ExtendedInfo
import com.fendetra.patientapp.core.service.ClientLogService

import dagger.internal.Factory

import io.reactivex.Single

import javax.inject.Provider

class AnalyticsServiceModule_AnalyticsClientInfoFactory(
        val module: AnalyticsServiceModule,
        val clientLogServiceProvider: Provider<ClientLogService>,
        val contextProvider: Provider<Context>,
        val extendedInfoProvider: Provider<ExtendedInfo>
) : Factory<Single<ClientInfo>> {
    /**
     * Only assembles the Single; the advertising id lookup inside it waits for a subscriber.
     */
    override fun `get`(): Single<ClientInfo> =
            analyticsClientInfo(module, clientLogServiceProvider.`get`(), contextProvider.`get`(),
            extendedInfoProvider.`get`())

    companion object {
        @JvmStatic
        fun create(
            module: AnalyticsServiceModule,
            clientLogServiceProvider: Provider<ClientLogService>,
            contextProvider: Provider<Context>,
            extendedInfoProvider: Provider<ExtendedInfo>
        ): AnalyticsServiceModule_AnalyticsClientInfoFactory = AnalyticsServiceModule_AnalyticsClientInfoFactory(module, clientLogServiceProvider, contextProvider, extendedInfoProvider)

        fun analyticsClientInfo(
            instance: AnalyticsServiceModule,
            clientLogService: ClientLogService,
            context: Context,
            extendedInfo: ExtendedInfo
        ): Single<ClientInfo> =
                instance.analyticsClientInfo(clientLogService, context, extendedInfo)
    }
}
