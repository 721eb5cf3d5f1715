package com.fendetra.patientapp.core.root

import javax.inject.Qualifier

/**
 * Marks the URL the app was opened with (the launch intent's data), reported with the app-launch event.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class CoreAppUrl
