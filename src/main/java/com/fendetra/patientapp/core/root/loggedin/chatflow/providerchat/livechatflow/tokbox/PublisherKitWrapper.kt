package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import com.opentok.android.PublisherKit

// Wraps a PublisherKit, the superclass of the SDK's Publisher.
open class PublisherKitWrapper(open val publisher: PublisherKit)
