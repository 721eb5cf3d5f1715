/*
 * Contract exposing notification permission as an Observable Boolean, plus a call to update it.
 */
package com.fendetra.patientapp.core.service

import io.reactivex.Observable

interface NotificationPermissionsService {
    fun currentNotificationPermissions(): Observable<Boolean>
    fun updateCurrentNotificationPermissions()
}
