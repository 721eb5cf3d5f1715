package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat

import javax.inject.Scope

/**
 * The lifetime of one ProviderChat component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ProviderChatScope
