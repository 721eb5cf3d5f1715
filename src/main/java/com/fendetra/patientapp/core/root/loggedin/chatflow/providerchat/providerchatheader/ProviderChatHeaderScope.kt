package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatheader

import javax.inject.Scope

/**
 * The lifetime of one ProviderChatHeader component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ProviderChatHeaderScope
