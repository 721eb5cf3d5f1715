package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.personalinfo

import javax.inject.Scope

/**
 * The scope of one personal information screen.
 */
@Scope
@Retention(AnnotationRetention.BINARY)
annotation class PersonalInformationScope
