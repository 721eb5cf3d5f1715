package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.profile

import javax.inject.Scope

/**
 * The lifetime of one CreateProfile component: its router and presenter are made once per component.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CreateProfileScope
