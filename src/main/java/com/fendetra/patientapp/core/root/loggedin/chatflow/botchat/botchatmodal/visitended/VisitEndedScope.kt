package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended

import javax.inject.Scope

/**
 * The lifetime of one VisitEnded component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class VisitEndedScope
