package com.fendetra.patientapp.core.root

import javax.inject.Qualifier

/**
 * Marks whether the short session id is shown over the app.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreShouldShowSessionId
