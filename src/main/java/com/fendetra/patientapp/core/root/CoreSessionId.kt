package com.fendetra.patientapp.core.root

import javax.inject.Qualifier

/**
 * Marks this process's session id.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreSessionId
