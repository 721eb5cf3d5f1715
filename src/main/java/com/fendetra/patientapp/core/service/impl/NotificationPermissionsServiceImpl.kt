/*
 * Reads whether the app may post notifications, logs an analytics event for the result and
 * publishes it to observers. Every instance feeds one shared subject, and each new subscription
 * starts a fresh read.
 */
package com.fendetra.patientapp.core.service.impl

import androidx.core.app.NotificationManagerCompat
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.NotificationPermissionsService
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class NotificationPermissionsServiceImpl(
    private val analyticsService: AnalyticsService,
    private val notificationManager: NotificationManagerCompat,
) : NotificationPermissionsService {

  companion object {

    /**
     * Lives in the companion, so every instance shares it, and as a BehaviorSubject it replays the
     * latest value to each new subscriber.
     */
    private val notificationPermissionsSubject = BehaviorSubject.create<Boolean>()
  }

  /**
   * Subscribing triggers an update, and distinctUntilChanged drops a value equal to the one before
   * it, so subscribers see changes only.
   */
  override fun currentNotificationPermissions(): Observable<Boolean> =
      notificationPermissionsSubject
          .doOnSubscribe { updateCurrentNotificationPermissions() }
          .distinctUntilChanged()

  override fun updateCurrentNotificationPermissions() {
    val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
    // Log analytic event for the current notification permissions
    val analyticsEvent =
        if (areNotificationsEnabled) "NotificationsEnabled" else "NotificationsDisabled"
    // The event is emitted on every update, even when the value has not changed.
    analyticsService.emit(analyticsEvent)
    notificationPermissionsSubject.onNext(areNotificationsEnabled)
  }
}
