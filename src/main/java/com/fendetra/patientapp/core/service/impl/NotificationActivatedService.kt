/*
 * Turns an incoming intent that carries the custom_key_1 extra into a NotificationActivated
 * analytics event, and ignores intents without it; removing sensitive data hands back the same
 * intent untouched.
 */
package com.fendetra.patientapp.core.service.impl

import android.content.Intent
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.IntentProcessor

class NotificationActivatedService(
    private val analyticsService: AnalyticsService,
) : IntentProcessor {

  override fun processIntent(intent: Intent) {
    val hasNotification = (intent.extras?.get("custom_key_1") != null)
    if (hasNotification) {
      // Body and title are nested under the notification key, and a missing custom_key_2 extra is
      // sent as a null title.
      val intentBundle = mapOf<String, Any?>(
          "body" to (intent.extras?.get("custom_key_1")),
          "title" to (intent.extras?.get("custom_key_2")))
      analyticsService.emit("NotificationActivated",
                            mapOf("notification" to intentBundle))
    }
  }

  override fun removeSensitiveIntentData(intent: Intent): Intent = intent
}
