/*
 * Tests PushNotificationHandler against Robolectric's shadow notification manager. A message with
 * a body becomes a system notification while no activity is resumed, and goes to the resumed
 * NotificationHandler activity instead while one is. A message with no body is dropped. Which path
 * a message takes depends on the handler's onActivityResumed and onActivityPaused calls, so tests
 * make them before sending. Analytics is a dynamic proxy that records each emit as a name and
 * payload pair.
 */
package com.fendetra.patientapp.core

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.fendetra.patientapp.core.metrics.AnalyticsService
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationHandlerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val handler = PushNotificationHandler(context)
    private val events = mutableListOf<Pair<String, Any?>>()
    /**
     * The proxy stands in for AnalyticsService: only "emit" calls are recorded, as their first two
     * arguments, and every call returns null.
     */
    private val analytics = Proxy.newProxyInstance(
        AnalyticsService::class.java.classLoader, arrayOf(AnalyticsService::class.java)
    ) { _, method, args ->
        if (method.name == "emit") events += args[0] as String to args[1]
        null
    } as AnalyticsService
    /**
     * A getter, so each read returns the notifications posted so far.
     */
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    // In the background a message becomes a notification; tapping it opens the app marked as coming from a push.
    @Test
    fun aMessageInTheBackgroundIsShownAsANotificationThatOpensTheEncounter() {
        handler.sendNotification(chatId = "enc-1", messageBody = "Your provider replied", analyticsService = analytics)

        val notification = notifications.single()
        assertEquals("Your provider replied", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the intent inside the PendingIntent, so this is what a tap would deliver,
        // carrying the chat id as "pokedEncounter".
        val tapIntent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("enc-1", tapIntent.getStringExtra("pokedEncounter"))
        // Feeding the tap intent back sets the flag, which is read from the class and not from
        // this handler instance.
        handler.processIntent(tapIntent)
        assertTrue(PushNotificationHandler.activityCameFromPushNotification)
        // inForeground is false because no activity had been resumed through this handler.
        assertEquals(listOf("NotificationReceived" to mapOf("inForeground" to false)), events)
    }

    // In front, the resumed screen shows it as an in-app banner instead.
    @Test
    fun aMessageWhileTheAppIsInFrontIsShownInApp() {
        val activity = Robolectric.buildActivity(BannerActivity::class.java).create().get()
        // Resuming through the handler's callback makes this activity the target for in-app
        // display.
        handler.onActivityResumed(activity)

        handler.sendNotification(chatId = "enc-1", messageBody = "Your provider replied", analyticsService = analytics)

        assertEquals(listOf("Your provider replied"), activity.shown)
        assertEquals(emptyList<Notification>(), notifications)

        // After the pause no screen is in front, so the next message falls back to exactly one
        // system notification.
        handler.onActivityPaused(activity)
        handler.sendNotification(chatId = "enc-1", messageBody = "Another reply", analyticsService = analytics)
        assertEquals(1, notifications.size)
    }

    @Test
    fun aMessageWithoutABodyShowsNothing() {
        handler.sendNotification(chatId = "enc-1", messageBody = null, analyticsService = analytics)

        assertEquals(emptyList<Notification>(), notifications)
        // A missing body also emits no analytics event.
        assertEquals(emptyList<Any>(), events)
    }

    /**
     * A minimal NotificationHandler that records the text it is asked to show; the resource-id
     * overload resolves its string first.
     */
    class BannerActivity : Activity(), NotificationHandler {
        val shown = mutableListOf<String>()
        override fun displayNotification(notificationId: Int) {
            shown += getString(notificationId)
        }

        override fun displayNotification(notification: String) {
            shown += notification
        }
    }
}
