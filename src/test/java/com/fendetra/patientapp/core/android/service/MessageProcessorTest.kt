package com.fendetra.patientapp.core.android.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.fendetra.stubserver.StubServer
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 4: the messaging service, injected from the app's graph, shows a push message as a notification. */
@RunWith(RobolectricTestRunner::class)
class MessageProcessorTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startStandIn() {
            StubServer.shared
        }
    }

    @Test
    fun aPushMessageIsShownAsANotification() {
        val service = Robolectric.buildService(MessageProcessor::class.java).create().get()

        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("encounterId", "enc-1")
            putString("messageBody", "Your provider replied")
        }))

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Your provider replied", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
