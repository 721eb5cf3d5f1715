/*
 * Builds a NotificationPermissionsServiceImpl on each get call. It takes the analytics service and
 * a context from their providers at that moment and wraps the context in
 * NotificationManagerCompat. Nothing is cached here, so each call yields a new service.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.impl.NotificationPermissionsServiceImpl
import dagger.internal.Factory
import javax.inject.Provider

@Suppress("detekt.EmptyRuntimeExceptionThrow")
class `BotChatScrollBuilder_Module_Companion_NotificationPermissionsService$core_standardReleaseFactory`(
  @JvmField val analyticsServiceProvider: Provider<AnalyticsService>,
  @JvmField val contextProvider: Provider<Context>
) : Factory<NotificationPermissionsServiceImpl> {
  override fun get(): NotificationPermissionsServiceImpl {
    return NotificationPermissionsServiceImpl(analyticsServiceProvider.get(),
        NotificationManagerCompat.from(contextProvider.get()))
  }
}
