package com.fendetra.patientapp.core

/**
 * Implementors show the notification identified by notificationId, or the given text.
 */
interface NotificationHandler {
    fun displayNotification(notificationId: Int)

    fun displayNotification(notification: String)
}
