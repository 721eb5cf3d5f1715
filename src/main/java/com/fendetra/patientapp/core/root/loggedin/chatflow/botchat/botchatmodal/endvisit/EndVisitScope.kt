package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.endvisit

import javax.inject.Scope

/**
 * The lifetime of one EndVisit component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class EndVisitScope
