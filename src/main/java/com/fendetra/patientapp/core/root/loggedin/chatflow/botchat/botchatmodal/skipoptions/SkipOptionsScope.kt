package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.skipoptions

import javax.inject.Scope

/**
 * The lifetime of one SkipOptions component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SkipOptionsScope
