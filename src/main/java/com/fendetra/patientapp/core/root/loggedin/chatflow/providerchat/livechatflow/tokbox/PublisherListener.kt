/*
 * Receives publisher errors and stream start and end events with the SDK publisher already
 * wrapped; any argument may be null.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import com.opentok.android.OpentokError
import com.opentok.android.Stream

interface PublisherListener {
    fun onError(publisherKit: PublisherKitWrapper?, opentokError: OpentokError?)
    fun onStreamCreated(publisherKit: PublisherKitWrapper?, stream: Stream?)
    fun onStreamDestroyed(publisherKit: PublisherKitWrapper?, stream: Stream?)
}
