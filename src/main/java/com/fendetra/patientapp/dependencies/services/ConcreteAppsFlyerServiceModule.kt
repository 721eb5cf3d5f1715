/*
 * Supplies the app's AppsFlyerService by building an AppsFlyerServiceImpl from the configured
 * AppsFlyer key, the context, and a logger tagged with that implementation's simple class name.
 */
package com.fendetra.patientapp.dependencies.services

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.dependencies.services.AppsFlyerServiceModule
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.service.AppsFlyerServiceImpl
import javax.inject.Provider

class ConcreteAppsFlyerServiceModule : AppsFlyerServiceModule() {

    override fun provideAppsFlyerService(environmentConfig: EnvironmentConfig, context: Context, clientLogService: ClientLogService, analyticsService: Provider<AnalyticsService>): AppsFlyerService {
        // The AppsFlyerLib instance is passed as a function, and the AnalyticsService is wrapped
        // in lazy over its Provider, so Provider.get is not called while this service is built.
        return AppsFlyerServiceImpl(environmentConfig.appsFlyerKey, { AppsFlyerLib.getInstance() }, context, clientLogService.logger(AppsFlyerServiceImpl::class.java.simpleName), lazy { analyticsService.get() })
    }
}
