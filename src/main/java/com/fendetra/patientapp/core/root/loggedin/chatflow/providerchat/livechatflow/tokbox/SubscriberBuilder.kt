package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import android.content.Context
import com.opentok.android.Stream
import com.opentok.android.Subscriber

/**
 * Makes the subscriber that plays the clinician's stream.
 */
class SubscriberBuilder(private val context: Context) {

    fun build(stream: Stream): SubscriberKitWrapper = SubscriberKitWrapper(Subscriber.Builder(context, stream).build())
}
