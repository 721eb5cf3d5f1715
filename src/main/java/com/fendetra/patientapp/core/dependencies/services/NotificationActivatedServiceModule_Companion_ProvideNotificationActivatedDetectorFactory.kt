/*
 * Makes a NotificationActivatedService from the analytics service, which is read from its provider
 * on each get() call, so every call builds a new instance. The create method only wraps the
 * provider.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.impl.NotificationActivatedService

import dagger.internal.Factory

import javax.inject.Provider

class NotificationActivatedServiceModule_Companion_ProvideNotificationActivatedDetectorFactory(
  @JvmField val analyticsServiceProvider: Provider<AnalyticsService>
) : Factory<NotificationActivatedService> {
  override fun get(): NotificationActivatedService {
    val analyticsService = analyticsServiceProvider.get()
    // No null check is needed here, because a Kotlin constructor call cannot yield null.
    return NotificationActivatedService(analyticsService)
  }

  companion object {
    @JvmStatic
    fun create(
      analyticsServiceProvider: Provider<AnalyticsService>
    ): NotificationActivatedServiceModule_Companion_ProvideNotificationActivatedDetectorFactory = NotificationActivatedServiceModule_Companion_ProvideNotificationActivatedDetectorFactory(analyticsServiceProvider)
  }
}
