package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import android.content.Context

class SubscriberBuilder(private val context: Context)
