package com.fendetra.patientapp.core.service.chat

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The time a chat message was sent, as the transcript shows it: hour and minute in the device's time zone, e.g.
 * "3:05 PM". Messages sent within the same minute share it, which is what clusters them.
 */
fun DateTime.asChatTimestamp(): String = withZone(DateTimeZone.getDefault()).toString("h:mm a")
