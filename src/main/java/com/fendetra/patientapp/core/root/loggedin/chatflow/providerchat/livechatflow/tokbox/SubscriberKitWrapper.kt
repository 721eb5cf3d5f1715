/*
 * Holds the SDK SubscriberKit that SubscriberBuilder creates for a received stream.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import com.opentok.android.SubscriberKit

class SubscriberKitWrapper(val subscriber: SubscriberKit)
