package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow

import javax.inject.Scope

/**
 * The lifetime of one LiveChatFlow component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class LiveChatFlowScope
