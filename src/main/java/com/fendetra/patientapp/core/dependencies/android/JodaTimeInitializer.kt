package com.fendetra.patientapp.core.dependencies.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import org.joda.time.DateTimeZone
import java.util.TimeZone

/**
 * Makes joda-time's default zone the device's, and keeps it so when the device's zone changes.
 */
class JodaTimeInitializer {
    fun init(context: Context) {
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()))
            }
        }, IntentFilter(Intent.ACTION_TIMEZONE_CHANGED))
    }
}
