package com.fendetra.patientapp.core.service.impl

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Refreshes the current notification permissions when a subscription starts.
 */
internal class NotificationPermissionsUpdateConsumer(
        private val impl: NotificationPermissionsServiceImpl): Consumer<Disposable> {
    /**
     * The subscription handle is not used; only the refresh side effect matters.
     */
    override fun accept(ignored: Disposable) {
        impl.updateCurrentNotificationPermissions()
    }
}
