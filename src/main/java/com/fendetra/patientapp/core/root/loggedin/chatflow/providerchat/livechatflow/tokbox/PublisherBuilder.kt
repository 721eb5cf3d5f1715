package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import android.content.Context
import com.opentok.android.Publisher

/**
 * Makes the local camera and microphone publisher of a call.
 */
class PublisherBuilder(val context: Context) {

    fun build(): PublisherWrapper = PublisherWrapper(Publisher.Builder(context).build())
}
