/*
 * Bridges the SDK's PublisherKit.PublisherListener to the app's PublisherListener. Each of the
 * three callbacks wraps the PublisherKit and forwards the error or stream unchanged.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import com.opentok.android.OpentokError
import com.opentok.android.PublisherKit
import com.opentok.android.Stream

class PublisherListenerAdapter(
    private val listener: PublisherListener,
) : PublisherKit.PublisherListener {

    override fun onError(publisherKit: PublisherKit?, opentokError: OpentokError?) {
        listener.onError(wrapPublisher(publisherKit), opentokError)
    }

    override fun onStreamCreated(publisherKit: PublisherKit?, stream: Stream?) {
        listener.onStreamCreated(wrapPublisher(publisherKit), stream)
    }

    override fun onStreamDestroyed(publisherKit: PublisherKit?, stream: Stream?) {
        listener.onStreamDestroyed(wrapPublisher(publisherKit), stream)
    }

    /**
     * A null PublisherKit stays null. Otherwise every call makes a new PublisherKitWrapper, so
     * wrappers from separate callbacks are distinct objects even for the same publisher.
     */
    fun wrapPublisher(publisherKit: PublisherKit?): PublisherKitWrapper? {
        return publisherKit?.let { PublisherKitWrapper(it) }
    }
}
