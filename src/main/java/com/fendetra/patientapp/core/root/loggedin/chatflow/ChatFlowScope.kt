package com.fendetra.patientapp.core.root.loggedin.chatflow

import javax.inject.Scope

/**
 * The lifetime of one ChatFlow component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ChatFlowScope
