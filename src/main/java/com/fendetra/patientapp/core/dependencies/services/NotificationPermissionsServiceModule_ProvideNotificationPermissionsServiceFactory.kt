/*
 * Builds a NotificationPermissionsServiceImpl on each get() call from the analytics service and a
 * notification manager made from the provided Context. Providers are read inside get(), not in the
 * constructor, so nothing is resolved until the service is requested. The create method only wraps
 * the module and providers.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.NotificationPermissionsService
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.impl.NotificationPermissionsServiceImpl

import dagger.internal.Factory

import javax.inject.Provider

public class NotificationPermissionsServiceModule_ProvideNotificationPermissionsServiceFactory(
  @JvmField val module: NotificationPermissionsServiceModule,
  @JvmField val analyticsServiceProvider: Provider<AnalyticsService>,
  @JvmField val contextProvider: Provider<Context>
) : Factory<NotificationPermissionsService> {
  public override fun get(): NotificationPermissionsService {
    val analyticsService = analyticsServiceProvider.get()
    val context = contextProvider.get()
    // The service receives a NotificationManagerCompat built from the context through
    // NotificationManagerCompat.from, not the Context itself. Its notification calls therefore go
    // through that compatibility wrapper.
    return NotificationPermissionsServiceImpl(
        analyticsService,
        NotificationManagerCompat.from(context),
    )
  }

  companion object {
    @JvmStatic
    fun create(
      module: NotificationPermissionsServiceModule,
      analyticsServiceProvider: Provider<AnalyticsService>,
      contextProvider: Provider<Context>
    ): NotificationPermissionsServiceModule_ProvideNotificationPermissionsServiceFactory = NotificationPermissionsServiceModule_ProvideNotificationPermissionsServiceFactory(module, analyticsServiceProvider, contextProvider)
  }
}
