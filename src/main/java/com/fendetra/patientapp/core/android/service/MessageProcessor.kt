/*
 * Receives Firebase Cloud Messaging events and forwards them: the data payload of each incoming
 * message goes to the notification handler, each new registration token goes to the patient
 * contact service, and dropped-message notices go to analytics. The three lateinit fields are
 * filled only in onCreate, so every callback depends on the service having been created first.
 */
package com.fendetra.patientapp.core.android.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fendetra.patientapp.core.PushNotificationHandler
import com.fendetra.patientapp.core.dependencies.android.MessageProcessorComponent
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.sdk.SDK98point6Internal
import com.fendetra.patientapp.core.service.patientcontact.PatientContact

import javax.inject.Inject

/** Handles push notifications */
class MessageProcessor : FirebaseMessagingService() {
    @Inject
    lateinit var patientContact: PatientContact

    @Inject
    lateinit var pushNotificationHandler: PushNotificationHandler

    @Inject
    lateinit var analyticsService: AnalyticsService

    override fun onCreate() {
        super.onCreate()

        // Injection runs only after super.onCreate(), and reading any of the lateinit fields
        // before this line throws UninitializedPropertyAccessException.
        setupComponent(SDK98point6Internal.dependencies.messageProcessorComponentFactory)
    }

    // region Component

    private fun setupComponent(componentFactory: MessageProcessorComponent.Factory) =
        componentFactory
            .create()
            .inject(/* target= */ this)

    // endregion

    // region Service Event Handling

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Both keys are read from the data map and are null when absent, and those nulls are
        // passed on unchanged; the encounterId value is used as the chat id.
        val contactId = remoteMessage.data["encounterId"]
        val messageBody = remoteMessage.data["messageBody"]

        pushNotificationHandler.sendNotification(
            chatId = contactId,
            messageBody = messageBody,
            analyticsService = analyticsService,
        )
    }

    /**
     * Each issued or rotated token replaces the patient's push endpoint, so later pushes target
     * this device.
     */
    override fun onNewToken(newToken: String) {
        patientContact.updatePushEndpoint(newToken)
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()

        analyticsService.emit("NotificationDeleted")
    }

    // endregion
}
