package com.fendetra.patientapp.core.root.loggedin.bot

import javax.inject.Scope

/**
 * The lifetime of one Bot component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BotScope
