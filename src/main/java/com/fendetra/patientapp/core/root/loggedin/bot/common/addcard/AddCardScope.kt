package com.fendetra.patientapp.core.root.loggedin.bot.common.addcard

import javax.inject.Scope

/**
 * The lifetime of one AddCard component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AddCardScope
