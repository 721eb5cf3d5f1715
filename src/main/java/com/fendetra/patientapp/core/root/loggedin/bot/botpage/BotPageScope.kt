package com.fendetra.patientapp.core.root.loggedin.bot.botpage

import javax.inject.Scope

/**
 * The lifetime of one BotPage component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BotPageScope
