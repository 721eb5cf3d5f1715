/*
 * Shows pushed chat messages either inside the app or as system notifications, choosing by the
 * activity lifecycle events it receives. Resume and pause record whether an activity is in front
 * and whether that activity implements NotificationHandler, and sendNotification reads this state
 * to choose the path. processIntent sets a shared flag from the pokedEncounter extra, which every
 * tapped system notification carries. The notification channel is created lazily, the first time a
 * system notification is built, and only on API 26 and above.
 */
package com.fendetra.patientapp.core

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.metrics.AnalyticsService
import com.fendetra.patientapp.core.service.IntentProcessor

class PushNotificationHandler(
    private val context: Context
) : EmptyActivityLifecycleCallbacks(), IntentProcessor  {

    /**
     * Name and colour are read when the handler is constructed, so the context must resolve
     * resources by then.
     */
    private val channelName: String = context.getString(R.string._986c_notification_channel_name)
    private val channelLightColor: Int = context.resources.getColor(R.color._986c_teal_dark)
    /**
     * The first read creates the channel only if none with this id exists, so an existing channel
     * keeps its settings. Below API 26 the id is returned without creating anything. Later reads
     * reuse the cached id.
     */
    private val channelId: String by lazy {
        val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val id = "notifications"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = notificationManager.getNotificationChannel(id)
            if (channel == null) {
                val newChannel =
                        NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_HIGH)
                newChannel.enableLights(true)
                newChannel.lightColor = channelLightColor
                newChannel.enableVibration(true)
                notificationManager.createNotificationChannel(newChannel)
            }
        }
        id
    }

    private var isInForeground = false

    /** The resumed activity while the app is in front, if it can show in-app notifications. */
    private var foregroundNotificationHandler: NotificationHandler? = null

    /**
     * Shows a pushed chat message: as an in-app banner while the app is in front, otherwise as a
     * notification that opens the app on the encounter ([chatId]). A message without a body shows
     * nothing.
     */
    fun sendNotification(chatId: String?, messageBody: String?, analyticsService: AnalyticsService) {
        if (messageBody == null) return
        val handler = foregroundNotificationHandler
        // The event reports inForeground true only when an activity is in front and that activity
        // can show the banner.
        analyticsService.emit("NotificationReceived", mapOf("inForeground" to (isInForeground && handler != null)))
        if (isInForeground && handler != null) {
            handler.displayNotification(messageBody)
            return
        }
        // If the launch intent is missing, an empty Intent is used instead. CLEAR_TOP with
        // SINGLE_TOP reuses a running activity. The extra is added even when chatId is null, so
        // processIntent still flags the launch.
        val openApp = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("pokedEncounter", chatId.orEmpty())
        // The request code is the hash of chatId, or 0 when it is null. FLAG_UPDATE_CURRENT lets a
        // later message for the same chat replace the extras of the earlier PendingIntent.
        val contentIntent = PendingIntent.getActivity(
            context, chatId?.hashCode() ?: 0, openApp, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setColor(channelLightColor)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(messageBody)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        // The notification uses the same id as the request code, so a second message for chat "a"
        // replaces the first notification instead of adding another one.
        NotificationManagerCompat.from(context).notify(chatId?.hashCode() ?: 0, notification)
    }

    override fun removeSensitiveIntentData(intent: Intent): Intent {
        return intent
    }

    override fun processIntent(intent: Intent) {
        // Runs on every processed intent and overwrites the previous value, so an intent without
        // the extra resets the flag to false.
        activityCameFromPushNotification = intent.hasExtra("pokedEncounter")
    }

    override fun onActivityResumed(activity: Activity) {
        isInForeground = true
        // An activity that does not implement NotificationHandler leaves this null, so messages go
        // to system notifications even while that activity is in front.
        foregroundNotificationHandler = activity as? NotificationHandler
    }

    override fun onActivityPaused(activity: Activity) {
        // Both fields are cleared whatever activity pauses; the next resume sets them again.
        isInForeground = false
        foregroundNotificationHandler = null
    }

    companion object {
        /**
         * Held in the companion object, so this value is shared by every instance in the process.
         */
        var activityCameFromPushNotification: Boolean = false
    }

}
