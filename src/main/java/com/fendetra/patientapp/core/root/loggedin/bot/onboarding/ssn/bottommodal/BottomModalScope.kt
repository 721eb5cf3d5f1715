package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.ssn.bottommodal

import javax.inject.Scope

/**
 * The lifetime of one BottomModal component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BottomModalScope
