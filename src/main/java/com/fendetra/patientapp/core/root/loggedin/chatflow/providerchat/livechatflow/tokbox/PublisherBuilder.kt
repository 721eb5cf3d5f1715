package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.tokbox

import android.content.Context

class PublisherBuilder(private val context: Context)
