/*
 * Supplies the AppsFlyerService binding, which in this module is always a new
 * EmptyAppsFlyerService.
 */
package com.fendetra.patientapp.core.dependencies.services

import android.content.Context

import com.fendetra.patientapp.core.config.EnvironmentConfig
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.AppsFlyerService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.EmptyAppsFlyerService

import dagger.Module
import dagger.Provides

import javax.inject.Provider

@Module
open class AppsFlyerServiceModule {
    /**
     * Both the class and this method are open, so a subclass can override the binding.
     * AnalyticsService is itself built from an AppsFlyerService, so taking it as a Provider keeps
     * the two bindings from requiring each other at construction time.
     */
    @Provides
    open fun provideAppsFlyerService(
        environmentConfig: EnvironmentConfig,
        context: Context,
        clientLogService: ClientLogService,
        analyticsService: Provider<AnalyticsService>
    ): AppsFlyerService = EmptyAppsFlyerService()
}
