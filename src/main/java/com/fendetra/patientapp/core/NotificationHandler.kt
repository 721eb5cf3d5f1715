package com.fendetra.patientapp.core

/**
 * Implementors show the notification identified by notificationId.
 */
interface NotificationHandler {
    fun displayNotification(notificationId: Int)
}
