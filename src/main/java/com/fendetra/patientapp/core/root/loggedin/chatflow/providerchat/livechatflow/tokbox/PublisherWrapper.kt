/*
 * Narrows the wrapped publisher to Publisher while still usable as PublisherKitWrapper.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import com.opentok.android.Publisher

class PublisherWrapper(override val publisher: Publisher) : PublisherKitWrapper(publisher) {
}
